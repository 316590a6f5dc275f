/*
 * Callback interface turning a primitive int into a result of type R.
 */
package app.function;

public
interface IntFunction<R> {
    R apply(int value);
}
