// Stand-in for the unicorn engine's shell arguments: the engine start flags, from a component's
// arguments or from the launching intent's "initialization_args".
package io.unicorn.embedding.engine;

import android.content.Intent;

import java.util.Arrays;

public class FlutterShellArgs {
    private final String[] args;

    public FlutterShellArgs(String[] args) {
        this.args = args;
    }

    public static FlutterShellArgs fromIntent(Intent intent) {
        String[] args = intent.getStringArrayExtra("initialization_args");
        return new FlutterShellArgs(args != null ? args : new String[0]);
    }

    public String[] toArray() {
        return Arrays.copyOf(args, args.length);
    }
}
