// Stand-in for the UC Apollo engine's codec library upgrader (com.uc.media.CodecLibUpgrader): holds
// the upgrader and library path the app's settings register; there is no native codec to upgrade.
package com.uc.media;

public class CodecLibUpgrader {

    public interface Upgrader {
        void upgrade();
    }

    private static Upgrader upgrader;
    private static String apolloSoPath;

    public static void setUpgrader(Upgrader u) {
        upgrader = u;
    }

    public static void setApolloSoPath(String path) {
        apolloSoPath = path;
    }
}
