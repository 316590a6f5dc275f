/*
 * Dialog with a title, a second title, a message and two buttons, whose clicks both go to one
 * listener supplied by the caller. CustomDialog_ViewBinding fills the view fields and routes the
 * button clicks to onClick.
 */
package com.taobao.kepler.video.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taobao.kepler.R;

public class CustomDialog extends Dialog {
    @BindView(R.id.dialog_title) public TextView mTitle;
    @BindView(R.id.dialog_title_second) public TextView mTitleSecond;
    @BindView(R.id.dialog_msg) public TextView mMessage;
    @BindView(R.id.dialog_btn_left) public TextView mLeftBtn;
    @BindView(R.id.dialog_btn_right) public TextView mRightBtn;
    private View.OnClickListener mListener;

    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CustomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Replaces any earlier listener and returns this so calls can be chained. With null, button
     * clicks do nothing.
     */
    public CustomDialog setOnClickListener(View.OnClickListener listener){
        this.mListener = listener;
        return this;
    }

    /**
     * The listener receives the clicked button itself, so it tells left from right by the view's
     * id.
     */
    @OnClick({R.id.dialog_btn_left, R.id.dialog_btn_right})
    public void onClick(View v){
        if (mListener != null) {
            mListener.onClick(v);
        }
    }
}
