// Stand-in for the live-streaming SDK sample's praise frame (com.taobao.taolivesdktest.component.FavFrame):
// an empty layer in place of the caller's ViewStub; there is no room channel here, so a praise goes nowhere.
package com.taobao.taolivesdktest.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

public class FavFrame {
    private final Context mContext;

    public FavFrame(Context context) {
        mContext = context;
    }

    public void onCreateView(ViewStub stub) {
        FrameLayout layer = new FrameLayout(mContext);
        ViewGroup parent = (ViewGroup) stub.getParent();
        int index = parent.indexOfChild(stub);
        ViewGroup.LayoutParams params = stub.getLayoutParams();
        parent.removeViewInLayout(stub);
        if (stub.getInflatedId() != View.NO_ID) {
            layer.setId(stub.getInflatedId());
        }
        parent.addView(layer, index, params);
    }

    public void sendFavor(String roomId) {
    }
}
