// Stand-in for the payment SDK's resource lookup by name (com.alipay.android.app.log.ResUtils): ids come from
// the app's resources through getIdentifier (0 when there is no such resource or no context yet).
package com.alipay.android.app.log;

import android.content.Context;

import com.alipay.android.app.sys.SystemManager;

public class ResUtils {
    private static int find(String name, String type) {
        Context context = SystemManager.getInstance().getContext();
        return context == null ? 0 : context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getId(String name) { return find(name, "id"); }
    public static int getLayoutId(String name) { return find(name, "layout"); }
    public static int getStyleId(String name) { return find(name, "style"); }
    public static int getColorId(String name) { return find(name, "color"); }
    public static int getDrawableId(String name) { return find(name, "drawable"); }
    public static int getStringId(String name) { return find(name, "string"); }
}
