// Stand-in for the web engine's command line (org.chromium.base.CommandLine): the switches given
// to the engine; this app starts it with none.
package org.chromium.base;

import java.util.HashMap;
import java.util.Map;

public class CommandLine {
    private static final CommandLine INSTANCE = new CommandLine();
    private final Map<String, String> switches = new HashMap<>();

    public static CommandLine getInstance() {
        return INSTANCE;
    }

    /** Null when the switch is not given. */
    public String getSwitchValue(String name) {
        return switches.get(name);
    }
}
