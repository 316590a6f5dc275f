package org.chromium.base;

import java.util.HashMap;

/**
 * The process's start-up switches: flags (no value) and key/value pairs that ServiceConfig and
 * ThreadWatchdog fill in for the engine to read.
 */
public final class ConfigSink {
    private static final ConfigSink instance = new ConfigSink();

    private final HashMap<String, String> switches = new HashMap<>();

    public static ConfigSink getInstance() {
        return instance;
    }

    public synchronized boolean hasFlag(String name) {
        return switches.containsKey(name);
    }

    public synchronized void addFlag(String name) {
        switches.put(name, "");
    }

    public synchronized void removeFlag(String name) {
        switches.remove(name);
    }

    public synchronized void put(String name, String value) {
        switches.put(name, value);
    }

    public synchronized String get(String name) {
        return switches.get(name);
    }
}
