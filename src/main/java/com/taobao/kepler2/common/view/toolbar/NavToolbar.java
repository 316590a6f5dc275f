/*
 * Toolbar with a title and optional left and right text buttons, built on BaseToolbar from
 * layout_toolbar_nav. The constructor wires click handlers before reading the three texts from XML
 * attributes. Each text setter shows its button only when given non-empty text. Left taps go to
 * the left listener or, if none is set, finish the hosting Activity; right taps do nothing until a
 * right listener is set.
 */
package com.taobao.kepler2.common.view.toolbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.taobao.kepler.R;
import com.taobao.kepler.databinding.LayoutToolbarNavBinding;

import appinfo.ViewStyleable;

public class NavToolbar extends BaseToolbar<LayoutToolbarNavBinding> {
    private String title;
    private String leftText;
    private String rightText;
    private View.OnClickListener onLeftClickListener;
    private View.OnClickListener onRightClickListener;

    public NavToolbar(Context context) {
        this(context, null);
    }

    public NavToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setListener();
        initAttr(attrs, defStyleAttr);
    }

    private void setListener() {
        // The listener field is read at tap time, so setOnLeftClickListener may be called after
        // construction.
        mViewBinding.tvLeft.setOnClickListener(v -> {
            if (onLeftClickListener != null) {
                onLeftClickListener.onClick(v);
            } else {
                // 默认的业务逻辑
                Context context = getContext();
                // Only a context that is itself an Activity gets finished; with any other context
                // the default left tap does nothing.
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if (!activity.isFinishing()) {
                        activity.finish();
                    }
                }
            }
        });
        mViewBinding.tvRight.setOnClickListener(v -> {
            if (onRightClickListener != null) {
                onRightClickListener.onClick(v);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_toolbar_nav;
    }

    public void initAttr(AttributeSet attrs, int defStyleAttr) {
        // Indexes 2, 0 and 1 of ViewStyleable.NavToolbar map to the title, left text and right
        // text, and they have to match that attribute array's order.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, ViewStyleable.NavToolbar, defStyleAttr, 0);
        if (typedArray != null) {
            title = typedArray.getString(2);
            leftText = typedArray.getString(0);
            rightText = typedArray.getString(1);
            typedArray.recycle();
        }
        setTitle(title);
        // With no left text in the XML the left button is hidden, so its default finish action
        // cannot be reached until setLeftText is given text.
        setLeftText(leftText);
        setRightText(rightText);
    }

    public void setTitle(String title) {
        mViewBinding.tvTitle.setText(title);
    }

    public void setLeftText(String text) {
        // Visibility is set on every call, so passing null or empty later hides a button shown
        // earlier; its old text stays in place but unseen.
        mViewBinding.tvLeft.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(text)) {
            mViewBinding.tvLeft.setText(text);
        }
    }

    public void setRightText(String text) {
        mViewBinding.tvRight.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(text)) {
            mViewBinding.tvRight.setText(text);
        }
    }

    public void setOnLeftClickListener(OnClickListener onLeftClickListener) {
        this.onLeftClickListener = onLeftClickListener;
    }

    public void setOnRightClickListener(OnClickListener onRightClickListener) {
        this.onRightClickListener = onRightClickListener;
    }
}
