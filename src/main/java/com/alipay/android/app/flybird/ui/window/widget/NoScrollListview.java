/*
 * Makes a ListView measure to the full height of its content and gives a helper that sets a list's
 * height from the heights of its items.
 */
package com.alipay.android.app.flybird.ui.window.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class NoScrollListview extends ListView {

    public NoScrollListview(Context context) {
        super(context);
    }

    public NoScrollListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A very large AT_MOST height lets the list measure all its rows, so it takes its whole
        // content height and does not scroll inside a scrolling parent.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0x1fffffff, MeasureSpec.AT_MOST));
    }

    public void setListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int i = 0;
        int j = adapter.getCount();
        for (int k = 0; ; k++) {
            if (k >= j) {
                ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
                // Each item is measured unconstrained and the heights are added, plus one divider
                // between each pair of items. For example, three 50 px items with 1 px dividers
                // give 150 + 2 = 152. A count of zero gives minus one divider height.
                layoutParams.height = (i + listView.getDividerHeight() * (-1 + adapter.getCount()));
                listView.setLayoutParams(layoutParams);
                return;
            }
            View itemView = adapter.getView(k, null, listView);
            itemView.measure(0, 0);
            i += itemView.getMeasuredHeight();
        }

    }
}
