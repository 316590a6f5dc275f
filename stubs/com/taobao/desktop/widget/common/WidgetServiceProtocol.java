// Stand-in for the desktop-widget SDK's entry (com.taobao.desktop.widget.common.WidgetServiceProtocol): adding a
// mini-app to the desktop asks the launcher to pin a shortcut that opens the mini-app's URL.
package com.taobao.desktop.widget.common;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Reads miniAppId, iconName and targetUrl from the JSON params. It gives false when pinning is
 * unsupported or the id or URL is missing. Otherwise it returns requestPinShortcut's result, which
 * only tells whether the request reached the launcher.
 */
public class WidgetServiceProtocol {
    public static boolean globalNavAddDesktop(Activity activity, String params) {
        JSONObject bundle = JSON.parseObject(params);
        String id = bundle.getString("miniAppId");
        String name = bundle.getString("iconName");
        String url = bundle.getString("targetUrl");
        ShortcutManager manager = activity.getSystemService(ShortcutManager.class);
        if (manager == null || !manager.isRequestPinShortcutSupported() || id == null || url == null) {
            return false;
        }
        int icon = activity.getApplicationInfo().icon;
        ShortcutInfo info = new ShortcutInfo.Builder(activity, id)
                .setShortLabel(name == null || name.isEmpty() ? id : name)
                .setIcon(icon != 0 ? Icon.createWithResource(activity, icon)
                        : Icon.createWithResource("android", android.R.drawable.sym_def_app_icon))
                .setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                .build();
        return manager.requestPinShortcut(info, null);
    }
}
