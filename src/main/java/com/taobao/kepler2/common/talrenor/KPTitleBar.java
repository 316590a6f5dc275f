/*
 * Title bar controller for regular mini apps. It places a single applet menu action on the right
 * and turns down alpha and translucency changes by returning false from both setters.
 */
package com.taobao.kepler2.common.talrenor;

import android.content.Context;
import android.view.View;

import app.garbero.TopAppletMenuAction;

public class KPTitleBar extends com.alibaba.triver.kit.widget.NavigatorBarController {
    public KPTitleBar(Context context, String appId) {
        super(context, appId);
    }

    public KPTitleBar(View view) {
        super(view);
    }

    // Adds the applet menu action to the right side of the title bar
    @Override
    public void addDefaultActions() {
        titleBar.addRightAction(new TopAppletMenuAction(titleBar));
    }

    @Override
    public boolean setAlpha(int alpha) {
        return false;
    }

    @Override
    public boolean setTranslucent(boolean translucent) {
        return false;
    }
}
