/*
 * Title bar that never applies alpha or translucency changes, returning false from both calls, and
 * whose only right-side action is the custom more-and-close menu that initTitleBar adds.
 */
package com.taobao.kepler2.common.talrenor;

import android.content.Context;
import android.view.View;

import com.alibaba.triver.kit.widget.PriTitleBar;
import com.taobao.kepler2.common.talrenor.more.menu.MyPriCloseMoreAction;

/***
 * 自定义的导航栏
 */
public class MyTitleBar extends PriTitleBar {
    public MyTitleBar(Context context) {
        super(context);
    }

    public  MyTitleBar(View rootView){
        super(rootView);
    }

    @Override
    public boolean setAlpha(int alpha) {
        return false;
    }

    @Override
    public boolean setTranslucent(boolean translucent) {
        return false;
    }

    @Override
    protected void initTitleBar() {
        mTitleView.addRightAction(new MyPriCloseMoreAction(mTitleView));
    }
}
