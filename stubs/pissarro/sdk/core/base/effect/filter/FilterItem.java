// Stand-in for the image SDK's filter entry (FilterItem): a filter type, its shown name and its preview picture.
package pissarro.sdk.core.base.effect.filter;

import android.graphics.Bitmap;

import com.taobao.android.pissarro.util.GPUImageFilterTools.FilterType;

import java.util.ArrayList;
import java.util.List;

public class FilterItem {
    private final FilterType type;
    private final String filterName;
    private Bitmap effectBitmap;

    public FilterItem(FilterType type, String filterName) {
        this.type = type;
        this.filterName = filterName;
    }

    public static List<FilterItem> getDefaultFilters() {
        List<FilterItem> list = new ArrayList<>();
        list.add(new FilterItem(FilterType.NORMAL, "Original"));
        list.add(new FilterItem(FilterType.GRAYSCALE, "Mono"));
        list.add(new FilterItem(FilterType.SEPIA, "Sepia"));
        return list;
    }

    public FilterType getType() {
        return type;
    }

    public String getFilterName() {
        return filterName;
    }

    public Bitmap getEffectBitmap() {
        return effectBitmap;
    }

    public void setEffectBitmap(Bitmap effectBitmap) {
        this.effectBitmap = effectBitmap;
    }
}
