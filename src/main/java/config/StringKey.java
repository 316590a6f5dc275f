package config;

/**
 * A String configuration entry: its name and the value used when no source has it.
 */
public final class StringKey {

    public final String name;
    public final String defaultValue;

    public StringKey(String name, String defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public static StringKey of(String name, String defaultValue) {
        return new StringKey(name, defaultValue);
    }
}
