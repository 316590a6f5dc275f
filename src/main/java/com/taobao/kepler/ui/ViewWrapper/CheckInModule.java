/*
 * Wraps the inflated check-in layout, exposing its QR code image and activity period text as
 * fields bound by view ID.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.taobao.kepler.R;

public class CheckInModule extends CellViewHolder {
    @BindView(R.id.qr_code) public ImageView qrCode;
    @BindView(R.id.activity_period) public TextView activityPeriod;

    protected CheckInModule(View view) {
        super(view);
    }

    public static CheckInModule create(LayoutInflater inflater, ViewGroup viewGroup){
        // Passing false applies the parent's layout params without attaching the view to it.
        CheckInModule module = new CheckInModule(inflater.inflate(R.layout.check_in_module, viewGroup, false));
        return module;
    }
}
