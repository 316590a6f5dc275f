// Stand-in for the web engine's native library loader (org.chromium.base.library_loader.LibraryLoader):
// a(type) takes the library process type, f() the loader's start-up parameters, l() releases what was loaded.
// No native library is loaded, so none of these is kept.
package org.chromium.base.library_loader;

import android.os.Bundle;

public final class LibraryLoader {
    private static final LibraryLoader INSTANCE = new LibraryLoader();

    private final Params params = new Params();

    public static LibraryLoader getInstance() {
        return INSTANCE;
    }

    public void a(int libraryProcessType) {
    }

    public Params f() {
        return this.params;
    }

    public void l() {
    }

    /** Start-up parameters of the loader; the launch extras it is given are not kept. */
    public static final class Params {
        public void a(Bundle extras) {
        }
    }
}
