/*
 * Wraps one inflated radio-item row. The setters write either a coupon amount with a fixed suffix
 * or free text into the single bound description view, and whichever setter runs last decides the
 * shown text.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.viewwrapper.BaseViewWrapper;

public class RadioItemModule extends BaseViewWrapper {

    private static final int DEFAULT_LAYOUT_ID = R.layout.radio_item;

    @BindView(R.id.coupon_desc) TextView couponDesc;
    private long couponAmount;

    protected RadioItemModule(View contentView) {
        super(contentView);
    }

    public static RadioItemModule create(LayoutInflater inflater, ViewGroup parent){
        // The row is not attached to the parent here; the caller adds it where needed.
        View view = inflater.inflate(DEFAULT_LAYOUT_ID, parent, false);
        return new RadioItemModule(view);
    }

    public void setCouponAmount(long couponAmount){
        this.couponAmount = couponAmount;
        // Plain concatenation builds the label, so 50 shows as 50 followed by the suffix.
        couponDesc.setText(couponAmount+ "元优惠券");
    }

    public void setCouponDesc(String desc){
        couponDesc.setText(desc);
    }
}
