package app.util;

/**
 * Maps a key to its value (a setting name to the value a source holds for it).
 */
public interface ValueMapper<K, V> extends java.util.function.Function<K, V> {
    @Override
    V apply(K key);
}
