/*
 * Callback interface turning a primitive long into a result of type R.
 */
package app.function;

public
interface LongFunction<R> {
    R apply(long value);
}
