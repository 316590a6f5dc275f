/*
 * Holds the QR code image and the add-to-calendar row of an inflated layout. create inflates the
 * layout without attaching it to the container, so the caller places the view.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.taobao.kepler.R;

/**
 * @desc: 审批成功模块(报名)
 */

public class ApplySuccessModule extends CellViewHolder{
    @BindView(R.id.qr_code) public ImageView qrCode;
    @BindView(R.id.calendar_add_event) public LinearLayout calendarAddEvent;

    protected ApplySuccessModule(View it) {
        super(it);
    }

    public static ApplySuccessModule create(LayoutInflater inflater, ViewGroup container) {
        // The container is used only for layout parameters, so the returned holder's view has no
        // parent yet.
        View it = inflater.inflate(R.layout.apply_success_module, container, false);
        ApplySuccessModule module = new ApplySuccessModule(it);
        return module;
    }
}
