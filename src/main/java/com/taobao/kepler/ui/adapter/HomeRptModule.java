/*
 * Builds a report row in code: a vertical root holds a horizontal scroll view, which holds one
 * horizontal container. setFieldList rebuilds that container's cells from a list of key-value
 * items. The page name is only stored for callers to read back.
 */
package com.taobao.kepler.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taobao.kepler.network.model.MKeyValueDTO;

import java.util.List;

/**
 * Real-time report row of the home page: one cell per field (name over value) in a horizontal
 * scroll view. The fragment adds rootView to its container and limits touches to hsv.
 */
public class HomeRptModule {

    public LinearLayout rootView;
    public HorizontalScrollView hsv;
    public LinearLayout fieldContainer;

    private final Context context;
    private String pageName;

    public HomeRptModule(Context context, ViewGroup container) {
        this.context = context;
        rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        hsv = new HorizontalScrollView(context);
        // The scroll bar is hidden, but the row can still scroll sideways when the cells are wider
        // than the screen.
        hsv.setHorizontalScrollBarEnabled(false);
        fieldContainer = new LinearLayout(context);
        fieldContainer.setOrientation(LinearLayout.HORIZONTAL);
        hsv.addView(fieldContainer);
        rootView.addView(hsv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getPageName() {
        return pageName;
    }

    public void setFieldList(List<MKeyValueDTO> fieldList) {
        // Old cells are removed first, so each call replaces the row, and a null list leaves it
        // empty.
        fieldContainer.removeAllViews();
        if (fieldList == null) {
            return;
        }
        // This is 12dp converted to pixels and truncated by the cast: at density 1.5 it is 18px,
        // and at 2.75 it is 33px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        for (MKeyValueDTO field : fieldList) {
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setPadding(padding, padding, padding, padding);
            // The name is drawn at 12sp in light grey and the value at 18sp in a darker grey, so
            // the value stands out.
            TextView name = new TextView(context);
            name.setText(field.name);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            name.setTextColor(0xff999999);
            TextView value = new TextView(context);
            // The value comes from getValue(), while the name is read from the name field
            // directly.
            value.setText(field.getValue());
            value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            value.setTextColor(0xff333333);
            cell.addView(name);
            cell.addView(value);
            fieldContainer.addView(cell);
        }
    }
}
