package com.taobao.kepler2.common.view.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the kepler2 toolbars: inflates the subclass's layout into itself and binds it, so
 * mViewBinding is ready right after super() in the subclass's constructor.
 */
public abstract class BaseToolbar<B extends ViewDataBinding> extends RelativeLayout {
    protected B mViewBinding;

    public BaseToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(), this, true);
    }

    public abstract int getLayoutId();
}
