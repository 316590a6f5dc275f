// Stand-in for the UC Apollo engine loader (com.UCMobile.Apollo.Apollo): there is no native engine to
// load, so the library-path calls only record what the app asked for.
package com.UCMobile.Apollo;

import android.content.Context;

public class Apollo {

    private static boolean loadFromAppLibPath;

    public static void setLoadLibraryFromAppLibPath(boolean fromAppLibPath) {
        loadFromAppLibPath = fromAppLibPath;
    }

    public static void updateAppLibPath(Context context) {
    }
}
