// Stand-in for the markdown/rich-text SDK's obfuscated init entry (com.fluid.afm.a_2): keeps the image loader it is given.
package com.fluid.afm;

import android.content.Context;

public class a_2 {
    private static Object imageLoader;

    public static void init(Context context, Object config, Object loader, Object extra) {
        AppLifeCycleManager.setContext(context);
        imageLoader = loader;
    }

    public static Object getImageLoader() {
        return imageLoader;
    }
}
