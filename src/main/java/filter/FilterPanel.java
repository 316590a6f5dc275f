package filter;

import android.view.View;

import com.taobao.drabelor.business.beautyfilter.FilterManager;
import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.business.record.RecorderModel;

/**
 * The record page's filter/beauty pane: shows it on the filter or the beauty tab (the filter tab
 * asks the filter manager for its materials while it holds no more than the none filter); a tap on the pane hides it.
 */
public class FilterPanel {

    public static final int TAB_FILTER = 0;
    public static final int TAB_BEAUTY = 1;

    public final View pane;
    public final DrabelorParams params;
    public final RecorderModel recorderModel;
    public final FilterManager filterManager;
    public int currentTab = TAB_FILTER;

    public FilterPanel(View pane, DrabelorParams params, RecorderModel recorderModel, FilterManager filterManager) {
        this.pane = pane;
        this.params = params;
        this.recorderModel = recorderModel;
        this.filterManager = filterManager;
        if (pane != null) {
            pane.setOnClickListener(v -> hide());
        }
    }

    public void showFilter() {
        if (filterManager != null && filterManager.getResArrayList().size() <= 1) {
            filterManager.requestMaterial();
        }
        show(TAB_FILTER);
    }

    public void showBeauty() {
        show(TAB_BEAUTY);
    }

    public void hide() {
        if (pane != null) {
            pane.setVisibility(View.GONE);
        }
    }

    private void show(int tab) {
        currentTab = tab;
        if (pane != null) {
            pane.setVisibility(View.VISIBLE);
        }
    }
}
