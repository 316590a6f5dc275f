/*
 * Gives a KPI cell an active or inactive look. setActive shows or hides the underline, sets the
 * value text color, and passes the state to the background layout. setColor only stores optional
 * color overrides, which the next setActive call applies.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.KpiLinearLayout;
import com.taobao.kepler.ui.viewwrapper.BaseViewWrapper;

public class KpiViewCompareVH extends BaseViewWrapper {
    @BindView(R.id.cell_home_kpi_view_bg)
    public KpiLinearLayout bg;
    @BindView(R.id.cell_home_kpi_view_val)
    public TextView val;
    @BindView(R.id.active_line)
    View activeLine;

    /**
     * Null means setActive uses its built-in default color instead, so passing null to setColor
     * restores the default.
     */
    private Integer activeColor = null;
    private Integer inactiveColor = null;

    public KpiViewCompareVH(View itemView) {
        super(itemView);
    }

    public void setActive(boolean isActive) {
        if (isActive) {
            activeLine.setVisibility(View.VISIBLE);
            if (activeColor == null) {
                val.setTextColor(0xfff46107);
            } else {
                val.setTextColor(activeColor);
            }
        } else {
            // INVISIBLE rather than GONE keeps the line's space, so the cell does not change size
            // when toggled.
            activeLine.setVisibility(View.INVISIBLE);
            if (inactiveColor == null) {
                val.setTextColor(0xff4a4a4a);
            } else {
                val.setTextColor(inactiveColor);
            }
        }
        bg.setActive(isActive);
    }

    public void setColor(Integer activeColor,Integer inactiveColor) {
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
    }
}
