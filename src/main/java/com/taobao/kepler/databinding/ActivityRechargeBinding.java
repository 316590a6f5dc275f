/*
 * Abstract binding for the activity_recharge layout. It holds typed references to the layout's
 * buttons, toolbar, layouts, lists and text views, plus two nested bindings for included layouts.
 * The static inflate and bind methods all route to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_recharge, and these return the concrete binding for
 * that layout. The subclass constructor passes each mapped view into this class's constructor, and
 * the fields never change afterwards.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.kepler.R;
import com.taobao.kepler2.common.view.toolbar.CommonToolbar;

public abstract class ActivityRechargeBinding extends ViewDataBinding {
  // views
        @NonNull
        public final Button btnPay;
        /**
         * This field is the binding of the included view_recharge_item_tips layout, not a view.
         * Its views are reached through its own fields or getRoot().
         */
        @NonNull
        public final ViewRechargeItemTipsBinding containerAccountSwitchTips;
        @NonNull
        public final CommonToolbar ctbTitle;
        @NonNull
        public final RelativeLayout rlBottom;
        @NonNull
        public final RelativeLayout rlRoot;
        @NonNull
        public final RecyclerView rvMoney;
        @NonNull
        public final RecyclerView rvProduct;
        @NonNull
        public final TextView tvMoney;
        @NonNull
        public final TextView tvPayName;
        /**
         * This field is the binding of the included view_recharge_header layout. Like
         * containerAccountSwitchTips, it is rebound together with this binding.
         */
        @NonNull
        public final ViewRechargeHeaderBinding viewIncludeHeader;

        /**
         * _localFieldCount is the number of observable fields the subclass tracks.
         * ActivityRechargeBindingImpl passes 2, one for each nested binding.
         */
        public ActivityRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnPay
        , ViewRechargeItemTipsBinding containerAccountSwitchTips
        , CommonToolbar ctbTitle
        , RelativeLayout rlBottom
        , RelativeLayout rlRoot
        , RecyclerView rvMoney
        , RecyclerView rvProduct
        , TextView tvMoney
        , TextView tvPayName
        , ViewRechargeHeaderBinding viewIncludeHeader
        ) {
                super(_bindingComponent, _root, _localFieldCount);
                this.btnPay = btnPay;
                this.containerAccountSwitchTips = containerAccountSwitchTips;
                this.ctbTitle = ctbTitle;
                this.rlBottom = rlBottom;
                this.rlRoot = rlRoot;
                this.rvMoney = rvMoney;
                this.rvProduct = rvProduct;
                this.tvMoney = tvMoney;
                this.tvPayName = tvPayName;
                this.viewIncludeHeader = viewIncludeHeader;
    }

    //Inflate

    @NonNull
        public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            // Uses the component set through DataBindingUtil.setDefaultComponent, which is null
            // when none has been set.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
            }

    @Deprecated
    @NonNull
        public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
          @Nullable Object bindingComponent) {
            // root and attachToRoot follow LayoutInflater rules. With attachToRoot false, root
            // only supplies layout params and the new view is not added to it.
            return (ActivityRechargeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_recharge, root, attachToRoot, bindingComponent);
            }

    @NonNull
        public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
            // With no parent, the returned root view is detached, and the caller must add it, for
            // example through setContentView.
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
            }

    @Deprecated
    @NonNull
        public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
            // A null parent together with false means the view gets no parent layout params.
            return (ActivityRechargeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_recharge, null, false, bindingComponent);
            }

      //Bind

    public static ActivityRechargeBinding bind(@NonNull View view) {
        // For a view tree that is already inflated, such as one passed to setContentView. view
        // must be the root of an activity_recharge layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRechargeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on layoutId selecting this layout's binding type.
        return (ActivityRechargeBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_recharge);
    }

}
