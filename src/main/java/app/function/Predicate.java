/*
 * Callback interface testing an object of type T, returning true or false.
 */
package app.function;

public
interface Predicate<T> {
    boolean test(T t);
}
