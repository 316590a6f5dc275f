/*
 * Builds a horizontally scrolling row of text entries inside root and keeps selectedIndex in step
 * with the entries' selected state. At construction it registers itself as the filter manager's
 * material callback, so the manager's onFilterUpdate rebuilds the row and onItemOnClick selects
 * through the same path as a tap. Every selection sends the selection stat and notifies the
 * listener, and trackExposure reports the selected filter's name.
 */
package filter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taobao.drabelor.business.beautyfilter.FilterManager;
import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.taopai.business.util.TPUTUtil;

import java.util.ArrayList;

/**
 * The edit page's filter strip: one entry per filter of the filter manager in the given layout,
 * the entry at the default index selected. A tap selects the entry and tells the listener which
 * filter was picked and its index. An empty list gets the none filter first and the materials
 * are asked for; the strip is rebuilt when they arrive.
 */
public class FilterView implements FilterManager.FilterManagerCallback {

    public interface FilterListener {
        void filterChanged(FilterRes1 filter, int filterIndex);
    }

    public final Context context;
    public final DrabelorParams params;
    public final LinearLayout root;
    public final FilterManager filterManager;
    public final LinearLayout itemsLayout;
    public int selectedIndex;
    public FilterListener listener;

    public FilterView(Context context, int defaultIndex, DrabelorParams params, LinearLayout root, FilterManager filterManager) {
        this.context = context;
        this.params = params;
        this.root = root;
        this.filterManager = filterManager;
        this.selectedIndex = defaultIndex;
        // The views nest as root, then scroller, then itemsLayout. The scroll view takes a single
        // child, so every entry goes into itemsLayout.
        HorizontalScrollView scroller = new HorizontalScrollView(context);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.HORIZONTAL);
        scroller.addView(itemsLayout);
        root.addView(scroller);
        // The constructor binds whatever initBeautyFilterRes returns, and any later list arrives
        // through onFilterUpdate.
        filterManager.setMaterialCallback(this);
        bindItems(filterManager.initBeautyFilterRes(filterManager.getResArrayList()));
    }

    public void setIFilterChangedListener(FilterListener listener) {
        this.listener = listener;
    }

    public void trackExposure() {
        ArrayList<FilterRes1> list = filterManager.getResArrayList();
        // A default index past the end of the list, or a negative one, reports nothing.
        if (selectedIndex >= 0 && selectedIndex < list.size()) {
            TPUTUtil.VideoWatchUt.filterContentExposure(list.get(selectedIndex).name);
        }
    }

    /**
     * selectedIndex survives a rebuild, so if the new list is shorter than it, no entry shows as
     * selected while the index stays unchanged.
     */
    public void bindItems(ArrayList<FilterRes1> list) {
        itemsLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final int index = i;
            final FilterRes1 res = list.get(i);
            TextView item = new TextView(context);
            item.setText(res.name);
            item.setGravity(Gravity.CENTER);
            // Padding is 12 dp per side: on a density of 3.0 that is 12 * 3 = 36 px, and the cast
            // truncates any fraction.
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            item.setPadding(pad, pad, pad, pad);
            // The first matching state wins, so selected entries take 0xFFFF5000 and all others
            // fall through to the empty state set's 0xFF666666.
            item.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{0xFFFF5000, 0xFF666666}));
            item.setSelected(i == selectedIndex);
            // index and res are captured per entry, so a tap reports that entry's own position and
            // filter.
            item.setOnClickListener(v -> select(index, res));
            itemsLayout.addView(item);
        }
    }

    public void select(int index, FilterRes1 res) {
        selectedIndex = index;
        // Child i is taken to be list entry i, which holds because bindItems adds one child per
        // entry in list order.
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            itemsLayout.getChildAt(i).setSelected(i == index);
        }
        // The stat goes out on every select, including a re-tap of the current entry and
        // manager-driven clicks.
        TPUTUtil.VideoWatchUt.specificFilterSelected(res.name);
        if (listener != null) {
            listener.filterChanged(res, index);
        }
    }

    /**
     * Face updates do not change the strip.
     */
    @Override
    public void onFaceUpdate() {
    }

    @Override
    public void onFilterUpdate(ArrayList<FilterRes1> allData) {
        bindItems(allData);
    }

    /**
     * Per-item status updates do not change the strip.
     */
    @Override
    public void updateFilterItemStatus(String url) {
    }

    @Override
    public void onItemOnClick(FilterRes1 item, int position) {
        // The manager passes item then position, and select takes them in the opposite order.
        select(position, item);
    }
}
