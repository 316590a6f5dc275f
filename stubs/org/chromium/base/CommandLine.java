// Stand-in for the web engine's command line (org.chromium.base.CommandLine): the switches given
// to the engine, read from the start-up switch store (ConfigSink) that ServiceConfig fills.
package org.chromium.base;

public class CommandLine {
    private static final CommandLine INSTANCE = new CommandLine();

    public static CommandLine getInstance() {
        return INSTANCE;
    }

    /** Null when the switch is not given. */
    public String getSwitchValue(String name) {
        return ConfigSink.getInstance().get(name);
    }
}
