package config;

/**
 * A bit-set configuration entry: a comma-separated list of flag names, each standing for a bit.
 */
public final class BitSetKey {

    public final String name;
    public final int defaultValue;
    public final String[] bitNames;
    public final int[] bitValues;

    public BitSetKey(String name, int defaultValue, String[] bitNames, int[] bitValues) {
        this.name = name;
        this.defaultValue = defaultValue;
        this.bitNames = bitNames;
        this.bitValues = bitValues;
    }
}
