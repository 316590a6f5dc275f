/*
 * Writes the separator to the first builder, then the key and key/value separator to the second,
 * so one builder passed twice gets ",t:".
 */
package com.uc.proc;

public abstract class AppendHelper {
    public static StringBuilder appendPair(StringBuilder keyBuilder, char commaChar, 
                                         StringBuilder valueBuilder, String keyPrefix, char keyValueSep) {
        keyBuilder.append(commaChar);
        valueBuilder.append(keyPrefix);
        valueBuilder.append(keyValueSep);
        return valueBuilder;
    }
}
