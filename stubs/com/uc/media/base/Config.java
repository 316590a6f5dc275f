// Stand-in for the UC Apollo engine's config (com.uc.media.base.Config): keeps the application
// context the engine would read its files from (no native engine library is present).
package com.uc.media.base;

import android.content.Context;

public class Config {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context == null ? null : context.getApplicationContext();
    }
}
