// Stand-in for the home-screen shortcut library's helper (com.xys.shortcut_lib, obfuscated "b"):
// pins a launcher shortcut through androidx's ShortcutManagerCompat.
package com.xys.shortcut_lib;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

public class b {

    /**
     * Asks the launcher to pin a shortcut that starts the given intent. Without allowRepeat the
     * shortcut's id is its name, so the same name is pinned once.
     */
    public static boolean addShortcut(Context context, Intent actionIntent, String name, boolean allowRepeat, Bitmap iconBitmap) {
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            return false;
        }
        if (actionIntent.getAction() == null) {
            actionIntent.setAction(Intent.ACTION_VIEW);
        }
        String id = allowRepeat ? name + "_" + System.currentTimeMillis() : name;
        ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(context, id)
                .setShortLabel(name)
                .setIcon(IconCompat.createWithBitmap(iconBitmap))
                .setIntent(actionIntent)
                .build();
        return ShortcutManagerCompat.requestPinShortcut(context, info, null);
    }
}
