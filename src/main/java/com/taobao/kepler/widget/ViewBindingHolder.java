/*
 * Holds a root view together with its data binding, built either by binding an existing view or by
 * taking the root of a given binding; only the binding is exposed.
 */
package com.taobao.kepler.widget;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.view.View;

public abstract class ViewBindingHolder {
    private View root;
    private ViewDataBinding binding;

    public ViewBindingHolder(View root) {
        this.root = root;
        binding = DataBindingUtil.bind(root);
    }

    public ViewBindingHolder(ViewDataBinding binding) {
        this.binding = binding;
        this.root = binding.getRoot();
    }

    public ViewDataBinding getBinding() {
        return binding;
    }
}
