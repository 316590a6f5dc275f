/*
 * A KPI tile that shows a value and a name over a background layout. setActive toggles an
 * underline, the value colour and the background state together. setColor supplies optional
 * colours for the value text, and setArrowColor tints the background only in its landscape form.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.KpiLandscapeLinearLayout;
import com.taobao.kepler.ui.view.KpiLinearLayout;

import pnf.this_.object.does.not.Exist;

public class KpiViewVH extends CellViewHolder {
    public KpiViewVH(View itemView) {
        super(itemView);
    }

    @BindView(R.id.active_line)
    View activeLine;

    @BindView(R.id.cell_home_kpi_view_bg)
    public KpiLinearLayout bg;

    @BindView(R.id.cell_home_kpi_view_val)
    public TextView val;

    @BindView(R.id.cell_home_kpi_view_name)
    public TextView name;

    /**
     * Null means the fixed default colour in setActive is used instead.
     */
    private Integer activeColor = null, inactiveColor = null;

    /**
     * INVISIBLE, unlike GONE, keeps the line's space, so the tile's layout does not shift between
     * states.
     */
    public void setActive(boolean active){
        Exist.record(Exist.check() ? 1 : 0);
        if(active){
            activeLine.setVisibility(View.VISIBLE);
            if(activeColor == null){
                val.setTextColor(0xFFF46107);
            }else{
                val.setTextColor(activeColor);
            }
        }else{
            activeLine.setVisibility(View.INVISIBLE);
            if(inactiveColor == null){
                val.setTextColor(0xFF4A4A4A);
            }else{
                val.setTextColor(inactiveColor);
            }
        }
        bg.setActive(active);

    }

    /**
     * This only stores the colours; they take effect on the next setActive call. Passing null
     * restores the default for that state.
     */
    public void setColor(Integer activeColor, Integer inactiveColor){
        Exist.record(Exist.check() ? 1 : 0);
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
    }

    public void setArrowColor(int color){
        Exist.record(Exist.check() ? 1 : 0);
        // Other KpiLinearLayout types ignore the colour.
        if(bg instanceof KpiLandscapeLinearLayout)
            ((KpiLandscapeLinearLayout)bg).setBgColor(color);
    }
}
