package config;

/**
 * A int configuration entry: its name and the value used when no source has it.
 */
public final class IntegerKey {

    public final String name;
    public final int defaultValue;

    public IntegerKey(String name, int defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public static IntegerKey of(String name, int defaultValue) {
        return new IntegerKey(name, defaultValue);
    }
}
