package app.function;

/**
 * Turns one value into another (for example a string into the type a field needs).
 */
public interface ValueConverter {
    Object apply(Object input);
}
