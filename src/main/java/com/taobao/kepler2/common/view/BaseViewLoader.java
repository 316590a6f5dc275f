/*
 * Keeps a view together with the data binding bound to it, cast to the subclass's binding type.
 * getContext reads the context from the binding's root view.
 */
package com.taobao.kepler2.common.view;

import android.content.Context;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public class BaseViewLoader<T extends ViewDataBinding> {

    protected View mView;
    protected T  mViewBinding;

    public BaseViewLoader(View v) {
        mView = v;
        mViewBinding = (T) DataBindingUtil.bind(v);
    }

    public View getView() {
        return mView;
    }

    public Context getContext() {
        return mViewBinding.getRoot().getContext();
    }


}
