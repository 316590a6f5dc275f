/*
 * Toolbar with a back button, a title and an optional text menu, laid out from
 * layout_toolbar_common through the binding held by BaseToolbar. The constructor first wires the
 * click handlers, then reads the title and menu text from XML attributes and applies them. Clicks
 * go to listeners read at click time, so they can be set after construction. When no back listener
 * is set, the back button finishes the hosting Activity.
 */
package com.taobao.kepler2.common.view.toolbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.taobao.kepler.R;
import com.taobao.kepler.databinding.LayoutToolbarCommonBinding;

import app.listener.ViewClickListener;

import appinfo.ViewStyleable;

public class CommonToolbar extends BaseToolbar<LayoutToolbarCommonBinding> {
    private String title;
    private String menuName;
    private View.OnClickListener onBackClickListener;
    private View.OnClickListener onMenuClickListener;

    public CommonToolbar(Context context) {
        this(context, null);
    }

    public CommonToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        // mViewBinding is used right after the super constructor returns, so it must already exist
        // by then.
        super(context, attrs, defStyleAttr);
        setListener();
        initAttr(attrs, defStyleAttr);
    }

    private void setListener() {
        mViewBinding.ivToolbarBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBackClickListener != null) {
                    onBackClickListener.onClick(v);
                } else {
                    // 默认的业务逻辑
                    Context context = getContext();
                    // Finishing happens only when the view's context is itself an Activity; with
                    // any other context the back tap is ignored.
                    if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        if (!activity.isFinishing()) {
                            activity.finish();
                        }
                    }
                }
            }
        });
        mViewBinding.tvMenu.setOnClickListener(new ViewClickListener() {
            @Override
            public void viewClick(View v) {
                if (onMenuClickListener != null) {
                    onMenuClickListener.onClick(v);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_toolbar_common;
    }

    public void initAttr(AttributeSet attrs, int defStyleAttr) {
        // Index 1 of ViewStyleable.CommonToolbar supplies the title and index 0 the menu text, so
        // these indexes must follow that attribute array's order.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, ViewStyleable.CommonToolbar, defStyleAttr, 0);
        if (typedArray != null) {
            title = typedArray.getString(1);
            menuName = typedArray.getString(0);
            typedArray.recycle();
        }
        // Attributes absent from the XML give null, which leaves the title empty and hides the
        // menu.
        setTitle(title);
        setMenu(menuName);
    }

    public void setTitle(String title) {
        mViewBinding.tvTitle.setText(title);
    }

    public void setMenu(String text) {
        // Null or empty text hides the menu entirely instead of showing an empty tappable item.
        if(TextUtils.isEmpty(text)){
            mViewBinding.tvMenu.setVisibility(View.GONE);
        }else{
            mViewBinding.tvMenu.setVisibility(View.VISIBLE);
            mViewBinding.tvMenu.setText(text);
        }
    }

    public void setOnBackClickListener(OnClickListener onBackClickListener) {
        this.onBackClickListener = onBackClickListener;
    }

    public void setMenuClickLinstener(View.OnClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }
}
