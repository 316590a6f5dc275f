// Stand-in for the PHA SDK's config provider (com.taobao.pha.core.IConfigProvider).
package com.taobao.pha.core;

public interface IConfigProvider {
    /** Seconds to wait for the web core at engine start. */
    int initCheckTimeout();

    /** The config value under key; none is set here, so the caller's default. */
    default boolean getBooleanConfig(String key, boolean defaultValue) {
        return defaultValue;
    }
}
