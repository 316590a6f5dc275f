/*
 * A title bar controller for mini app pages. Its alpha and translucency setters return false
 * without changing anything. Its default actions are a single close/more action.
 */
package com.taobao.kepler2.common.talrenor;

import android.content.Context;
import android.view.View;

import com.taobao.kepler2.common.talrenor.more.menu.MyPriCloseMoreAction;

// 小程序title bar
public class TalrenorTitleBar extends com.alibaba.triver.kit.widget.NavigatorBarController {
    public TalrenorTitleBar(View titleBarView) {
        super(titleBarView);
    }

    public TalrenorTitleBar(Context context, String appId) {
        super(context, appId);
    }

    @Override
    public boolean setAlpha(int alpha) {
        return false;
    }

    @Override
    public void addDefaultActions() {
        // super.addDefaultActions is not called, so this is the only action added here.
        titleBar.addRightAction(new MyPriCloseMoreAction(titleBar));
    }

    public boolean setTranslucent(boolean translucent) {
        return false;
    }
}
