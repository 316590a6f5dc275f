/*
 * Parses a grid of metric cells from "value.items" into a list that is never null. The nested
 * MetricsGridItem is also reused by the showcase, merchant card and order list models for their
 * own metric lists.
 */
package app.operation.item;

import androidx.annotation.NonNull;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.taobao.kepler2.ui.main.operation.itemview.ItemType;

import java.util.ArrayList;
import java.util.List;

public class MetricsGridModel extends BaseItemData {

    public List<MetricsGridItem> items;

    public MetricsGridModel(JSONObject jsonObject) {
        super(jsonObject);
        // The list is created before parseItems, which only appends, so without "value" the grid
        // is just empty.
        this.items = new ArrayList<>();

        JSONObject valueObj = jsonObject.getJSONObject("value");
        if (valueObj != null)
            parseItems(valueObj);
    }

    /**
     * Expects the "value" object, not the root. Null entries are skipped, and repeated calls add
     * duplicates.
     */
    public final void parseItems(JSONObject jsonObject) {
        JSONArray itemsArray = jsonObject.getJSONArray("items");
        if (itemsArray != null && !itemsArray.isEmpty()) {
            for (int i = 0; i < itemsArray.size(); i++) {
                JSONObject itemJson = itemsArray.getJSONObject(i);
                if (itemJson != null) {
                    this.items.add(new MetricsGridItem(itemJson));
                }
            }
        }
    }

    public MetricsGridModel() {
        super(ItemType.METRICS_GRID.getKey());
        this.items = new ArrayList<>();
    }

    @NonNull
    @Override
    public String toString() {
        return "MetricsGridModel{" +
                "itemsCount=" + (items != null ? items.size() : 0) +
                ", type='" + type + '\'' +
                '}';
    }

    public static class MetricsGridItem {
        public String label;
        /**
         * Holds the raw JSON value read with get, so a number keeps its type. displayValue holds
         * the separate text form given in the JSON.
         */
        public Object value;
        public String displayValue;
        public String trend;
        public String trendType;
        public String color;

        public MetricsGridItem() {
        }

        public MetricsGridItem(JSONObject jsonObject) {
            this.label = jsonObject.getString("label");
            this.displayValue = jsonObject.getString("displayValue");
            this.value = jsonObject.get("value");
            this.trend = jsonObject.getString("trend");
            this.trendType = jsonObject.getString("trendType");
            this.color = jsonObject.getString("color");
        }

    }
}
