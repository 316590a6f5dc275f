/*
 * Wraps a recharge tips layout and exposes a RelativeLayout block and three text views as final
 * fields, which a subclass fills from the mapped tree. Instances come from inflate, which loads
 * R.layout.view_recharge_item_tips, or from bind, which wraps a root already inflated from that
 * layout. Overloads without a component argument forward DataBindingUtil.getDefaultComponent() to
 * the deprecated ones. Those do the work through ViewDataBinding and cast the result.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

public abstract class ViewRechargeItemTipsBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout rl82Tips;
    @NonNull
    public final android.widget.TextView tv82LinksCopy;
    @NonNull
    public final android.widget.TextView tvLinks;
    @NonNull
    public final android.widget.TextView tvTips;

    /**
     * Names such as rl82Tips and tv82LinksCopy follow the ids rl_82_tips and tv_82_links_copy in
     * the subclass's id table.
     */
    public ViewRechargeItemTipsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout rl82Tips
        , android.widget.TextView tv82LinksCopy
        , android.widget.TextView tvLinks
        , android.widget.TextView tvTips
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rl82Tips = rl82Tips;
        this.tv82LinksCopy = tv82LinksCopy;
        this.tvLinks = tvLinks;
        this.tvTips = tvTips;
    }

    @NonNull
    public static ViewRechargeItemTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewRechargeItemTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, the root comes back unattached.
        return (ViewRechargeItemTipsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_recharge_item_tips, null, false, bindingComponent);
    }

    @NonNull
    public static ViewRechargeItemTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing a parent lets the root's layout parameters be created from it; attachToRoot true
        // also adds the root to that parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewRechargeItemTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ViewRechargeItemTipsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_recharge_item_tips, root, attachToRoot, bindingComponent);
    }

    public static ViewRechargeItemTipsBinding bind(@NonNull View view) {
        // The view must be a root inflated from view_recharge_item_tips, because the lookup is
        // keyed on that layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewRechargeItemTipsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ViewRechargeItemTipsBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.view_recharge_item_tips);
    }
}
