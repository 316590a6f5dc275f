/*
 * Typed reader over one String-to-String lookup function. Every getter goes through
 * getString(String), which logs any exception from the source and returns null. A null value then
 * falls back to the key's or the caller's default. Booleans, integers and comma-separated bit
 * flags are parsed from the looked-up string.
 */
package app.export2;

import androidx.annotation.Nullable;

import config.BitSetKey;
import config.BooleanKey;
import config.IntegerKey;
import config.StringKey;

import java.util.function.Function;

import java.util.StringTokenizer;

import app.log.Logger;

public final class SessionConfig
{
    private static final String TAG = "SessionConfig";

    /**
     * Queried on every call; nothing here caches values, so a changed source is seen at once.
     */
    public final Function<String, String> source;

    public SessionConfig(final Function<String, String> source)
    {
        this.source = source;
    }

    /**
     * Splits on commas and ORs the value of each matching name, e.g. "a,c" with names {a,b,c} and
     * values {1,2,4} gives 5. Unknown names are ignored, and tokens are not trimmed, so " b"
     * matches nothing. An empty string gives 0.
     */
    public static int parseBitFlags(final String value, final String[] names, final int[] values)
    {
        int result = 0;
        final StringTokenizer tokenizer = new StringTokenizer(value, ",");
        while (tokenizer.hasMoreTokens()) {
            final String token = tokenizer.nextToken();
            for (int i = 0; i < names.length; ++i) {
                if (names[i].equals(token)) {
                    result |= values[i];
                    break;
                }
            }
        }

        return result;
    }

    public final int getBitSetOrDefault(final String path, final int defaultValue, final String[] bitNames, final int[] bitValues)
    {
        final String value = this.getString(path);
        // Only a missing value falls back to the default; a present value naming no known flag
        // yields 0, not the default.
        if (null == value) {
            return defaultValue;
        }

        return parseBitFlags(value, bitNames, bitValues);
    }

    public boolean getBoolean(final BooleanKey key)
    {
        return this.getBoolean(key, key.defaultValue);
    }

    public int getInteger(final IntegerKey key)
    {
        return this.getInteger(key, key.defaultValue);
    }

    @Nullable
    public String getString(final StringKey key)
    {
        return this.getString(key, key.defaultValue);
    }

    public boolean getBoolean(final BooleanKey key, final boolean defaultValue)
    {
        final String value = this.getString(key.name);
        if (null == value) {
            return defaultValue;
        }

        try {
            // parseBoolean accepts "true" in any case and maps every other string to false, so a
            // malformed value yields false rather than the default.
            return Boolean.parseBoolean(value);
        } catch (Throwable ex) {
            Logger.e(TAG, "failed to get boolean configuration", ex);
            return defaultValue;
        }
    }

    public int getInteger(final IntegerKey key, final int defaultValue)
    {
        final String value = this.getString(key.name);
        if (null == value) {
            return defaultValue;
        }

        try {
            // A non-numeric value such as "12a" throws NumberFormatException, which is logged and
            // answered with the default.
            return Integer.parseInt(value);
        } catch (Throwable ex) {
            Logger.e(TAG, "failed to get integer configuration", ex);
            return defaultValue;
        }
    }

    @Nullable
    public String getString(final StringKey key, @Nullable final String defaultValue)
    {
        final String value = this.getString(key.name);
        if (null == value) {
            return defaultValue;
        }

        return value;
    }

    @Nullable
    public String getString(final String path)
    {
        try {
            return source.apply(path);
        } catch (Throwable ex) {
            Logger.e(TAG, "failed to retrieve configuration", ex);
            return null;
        }
    }

    public int getBitSet32(final BitSetKey key)
    {
        return this.getBitSetOrDefault(key.name, key.defaultValue, key.bitNames, key.bitValues);
    }

    public Function<String, String> getSource()
    {
        return this.source;
    }
}
