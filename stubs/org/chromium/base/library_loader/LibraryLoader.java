// Stand-in for the web engine's native library loader (org.chromium.base.library_loader.LibraryLoader):
// a(type) records the library process type, f() the loader's start-up parameters taken from the
// launch extras, l() releases what was loaded. No native library is loaded.
package org.chromium.base.library_loader;

import android.os.Bundle;

public final class LibraryLoader {
    private static final LibraryLoader INSTANCE = new LibraryLoader();

    private final Params params = new Params();
    private int processType = -1;
    private boolean released;

    public static LibraryLoader getInstance() {
        return INSTANCE;
    }

    public void a(int libraryProcessType) {
        this.processType = libraryProcessType;
    }

    public Params f() {
        return this.params;
    }

    public void l() {
        this.released = true;
    }

    /** Start-up parameters of the loader, kept from the launch extras. */
    public static final class Params {
        private Bundle extras;

        public void a(Bundle extras) {
            this.extras = extras == null ? null : new Bundle(extras);
        }
    }
}
