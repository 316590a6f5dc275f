package config;

/**
 * A boolean configuration entry: its name and the value used when no source has it.
 */
public final class BooleanKey {

    public final String name;
    public final boolean defaultValue;

    public BooleanKey(String name, boolean defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public static BooleanKey of(String name, boolean defaultValue) {
        return new BooleanKey(name, defaultValue);
    }
}
