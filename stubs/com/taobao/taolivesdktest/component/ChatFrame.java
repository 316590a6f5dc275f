// Stand-in for the live-streaming SDK sample's chat list frame (com.taobao.taolivesdktest.component.ChatFrame):
// a list in place of the caller's ViewStub showing "nick: text" for each added message.
package com.taobao.taolivesdktest.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.taobao.taolive.sdk.model.message.ChatMessage;

public class ChatFrame {
    private final Context mContext;
    private LinearLayout mList;

    public ChatFrame(Context context) {
        mContext = context;
    }

    public void onCreateView(ViewStub stub) {
        ScrollView scroll = new ScrollView(mContext);
        mList = new LinearLayout(mContext);
        mList.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(mList);
        ViewGroup parent = (ViewGroup) stub.getParent();
        int index = parent.indexOfChild(stub);
        ViewGroup.LayoutParams params = stub.getLayoutParams();
        parent.removeViewInLayout(stub);
        if (stub.getInflatedId() != View.NO_ID) {
            scroll.setId(stub.getInflatedId());
        }
        parent.addView(scroll, index, params);
    }

    public void addItem(ChatMessage message) {
        TextView row = new TextView(mContext);
        row.setText(message.mUserNick == null ? message.mContent : message.mUserNick + ": " + message.mContent);
        mList.addView(row);
    }
}
