// Stand-in for the UC web core's exported version contract (com.uc.webview.export.extension.ICoreVersion):
// what a core build says about itself, and the slot that holds the version object the core published.
package com.uc.webview.export.extension;

public abstract class ICoreVersion {
    public abstract int apiLevel();

    public abstract String buildTimestamp();

    public abstract String cpuArch();

    public abstract String lastCommitAuthor();

    public abstract String lastCommitRevision();

    public abstract String minSupportVersion();

    public abstract boolean supportInspector();

    public abstract String version();

    public static final class Instance {
        private static volatile ICoreVersion instance;

        private Instance() {
        }

        public static void set(ICoreVersion version) {
            instance = version;
        }

        public static ICoreVersion get() {
            return instance;
        }
    }
}
