/*
 * Dialog whose setContentView(int) inflates the layout and keeps its data binding in mViewBinding
 * for subclasses and callers.
 */
package com.taobao.kepler2.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public class BaseDialog<T extends ViewDataBinding> extends Dialog {

    /**
     * Null until setContentView(int) runs.
     */
    public T mViewBinding;

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void setContentView(int layoutResID) {
        View view = LayoutInflater.from(getContext()).inflate(layoutResID, null, false);
        setContentView(view);
        // The binding is made on the same inflated view, so mViewBinding refers to the views shown
        // in the dialog.
        mViewBinding = DataBindingUtil.bind(view);
    }
}
