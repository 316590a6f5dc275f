// Stand-in for the web engine's library loader (org.chromium.base.library_loader.d_2): e() is the
// loader, b(name) loads a native library by name and says whether it loaded.
package org.chromium.base.library_loader;

public final class d_2 {
    private static final d_2 INSTANCE = new d_2();

    public static d_2 e() {
        return INSTANCE;
    }

    public boolean b(String libraryName) {
        try {
            System.loadLibrary(libraryName);
            return true;
        } catch (UnsatisfiedLinkError e) {
            return false;
        }
    }
}
