/*
 * A toolbar for editor screens that inflates the toolbar_nav layout into itself, binds its back,
 * title and confirm views, and makes the back text close the hosting Activity. All three
 * constructors lead into the three-argument one, so init runs once per instance.
 */
package com.taobao.kepler.editor.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.toolbar.BaseToolbar;
import com.taobao.kepler.utils.ViewInflater;

public class EditNavBar extends BaseToolbar {

    @BindView(R.id.toolbar_back)
    public ImageView mBack;

    @BindView(R.id.toolbar_title)
    public TextView mTitle;

    @BindView(R.id.toolbar_confirm)
    public ImageView mConfirm;

    @BindView(R.id.toolbar_back_tv)
    public TextView mBackTv;

    @BindView(R.id.toolbar_confirm_tv)
    public TextView mConfirmTv;


    public EditNavBar(Context context) {
        this(context, null);
    }

    public EditNavBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditNavBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Returns the confirm text view, not the mConfirm image view.
     */
    public View getRightBtn() {
        return mConfirmTv;
    }

    private void init() {
        // Inflation has to come before binding, because the bound views only exist once
        // toolbar_nav has been added as children of this toolbar.
        ViewInflater.inflate(getContext(), R.layout.toolbar_nav, this);
        ButterKnife.bind(this);
        mBackTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the context is not an Activity, such as a context wrapper, the click does
                // nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    // 标题为空时显示默认标题
    @Override
    public void setTitle(String title) {
        // A null title and an empty title both use the fixed default text.
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        } else {
            mTitle.setText("编辑");
        }
    }


}
