/*
 * Callback interface mapping a T and a U argument to an R result.
 */
package app.function;

public
interface BiFunction<T, U, R> {
    R apply(T t, U u);
}
