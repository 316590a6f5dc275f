/*
 * Shows a bubble-shaped highlight popup for a comparison chart, with one row per compared entry.
 * Each present entry becomes a row whose text is the month/day of its x-axis label followed by the
 * entry's data object. Rows two and three collapse when their entry is null, while row one shows
 * dashes instead. The view fields are filled by ButterKnife in each constructor, so the offset and
 * refresh methods depend on that binding having run. Each horizontal offset query also turns the
 * bubble's arrow to match the side the marker is placed on.
 */
package com.taobao.kepler.ui.view.marker;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cpiz.android.bubbleview.BubbleLinearLayout;
import com.cpiz.android.bubbleview.BubbleStyle;
import com.github.mikephil.charting.components.AdvanceMarkerView;
import com.github.mikephil.charting.data.Entry;
import com.taobao.kepler.R;
import com.taobao.kepler.utils.DeviceInfoUtils;
import com.taobao.kepler.utils.ColorUtils;

import java.text.DecimalFormat;

/**
 * Chart marker listing up to three compared series. Row i is colored with
 * ColorUtils.KPcolors[i], so the palette needs at least three entries.
 */
public class CompareMarker extends AdvanceMarkerView {


    @BindView(R.id.indicator_first)
    protected KpiValueIndicator indicatorFirst;
    @BindView(R.id.text_first)
    protected TextView textFirst;

    @BindView(R.id.indicator_second)
    protected KpiValueIndicator indicatorSecond;
    @BindView(R.id.text_second)
    protected TextView textSecond;
    @BindView(R.id.item_second)
    protected LinearLayout itemSecond;

    @BindView(R.id.indicator_third)
    protected KpiValueIndicator indicatorThird;
    @BindView(R.id.text_third)
    protected TextView textThird;
    @BindView(R.id.item_third)
    protected LinearLayout itemThird;

    @BindView(R.id.item_first)
    LinearLayout itemFirst;

    @BindView(R.id.bubble_layout)
    BubbleLinearLayout bubbleLayout;

    /**
     * Binds the fields against this view's own children, so the given layout must contain every id
     * the fields name.
     */
    public CompareMarker(Context context, int layoutResource) {
        super(context, layoutResource);
        ButterKnife.bind(this);
    }

    public CompareMarker(Context context) {
        super(context, R.layout.compare_advance_marker_view_layout);
        // The fields are bound after super has been given the marker layout.
        ButterKnife.bind(this);
    }

    /**
     * The label needs at least three dash-separated parts, otherwise indexing parts[2] throws. The
     * trailing space separates the date from the value text that follows it.
     */
    private String convertFormat(String date) {
        // 2018-07-03 -> (07/03)
        String[] parts = date.split("-");
        return "(" + parts[1] + "/" + parts[2] + ") ";
    }


    @Override
    public int getXOffset(float xpos) {
        // The offset is half the marker width plus 10 dp, positive when toLeftOfCenter is set and
        // negative otherwise, and the arrow is turned to match. For example, a width of 200 px
        // with 10 dp = 30 px gives +130 or -130. requestUpdateBubble follows each direction change
        // so the new arrow is drawn.
        if (toLeftOfCenter) {
            bubbleLayout.setArrowDirection(BubbleStyle.ArrowDirection.Left);
            bubbleLayout.requestUpdateBubble();
            return getWidth() / 2 + DeviceInfoUtils.dp2px(10);
        } else {
            bubbleLayout.setArrowDirection(BubbleStyle.ArrowDirection.Right);
            bubbleLayout.requestUpdateBubble();
            return - getWidth() / 2 - DeviceInfoUtils.dp2px(10);
        }
    }

    @Override
    public int getYOffset(float ypos) {
        // No vertical shift is applied.
        return 0;
    }

    /**
     * The two-entry variant leaves the rows as they are; only the three-entry overload updates
     * them.
     */
    @Override
    public void refreshContent(Entry e, Entry e2) {

    }

    @Override
    public void refreshContent(Entry e, Entry e2, Entry e3) {
        // Row one stays visible even without an entry and shows dashes. Rows two and three are set
        // VISIBLE or GONE on every call, so a row hidden by a null entry reappears when a later
        // call passes one.
        if (e != null) {
            float value = e.getVal();
            DecimalFormat df = new DecimalFormat(",###.##");
            // XAxis is indexed by the entry's x-index, so every shown entry must fall inside the
            // label list.
            textFirst.setText(convertFormat(XAxis.get(e.getXIndex())) + e.getData());
            textFirst.setTextColor(ColorUtils.KPcolors[0]);
            indicatorFirst.setColor(ColorUtils.KPcolors[0]);
        } else {
            textFirst.setText("----");
        }
        if (e2 != null) {
            float value = e2.getVal();
            DecimalFormat df = new DecimalFormat(",###.##");
            itemSecond.setVisibility(View.VISIBLE);
            textSecond.setText(convertFormat(XAxis.get(e2.getXIndex())) + e2.getData());
            textSecond.setTextColor(ColorUtils.KPcolors[1]);
            indicatorSecond.setColor(ColorUtils.KPcolors[1]);
        } else {
            itemSecond.setVisibility(View.GONE);
        }
        if (e3 != null) {
            float value = e3.getVal();
            DecimalFormat df = new DecimalFormat(",###.##");
            itemThird.setVisibility(View.VISIBLE);
            textThird.setText(convertFormat(XAxis.get(e3.getXIndex())) + e3.getData());
            textThird.setTextColor(ColorUtils.KPcolors[2]);
            indicatorThird.setColor(ColorUtils.KPcolors[2]);
        } else {
            itemThird.setVisibility(View.GONE);
        }
    }
}
