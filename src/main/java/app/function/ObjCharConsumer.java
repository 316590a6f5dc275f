/*
 * Callback interface taking an object and a primitive char, returning nothing.
 */
package app.function;

public
interface ObjCharConsumer<T> {
    void accept(T t, char value);
}
