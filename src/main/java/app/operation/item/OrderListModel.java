/*
 * Parses an order list under "value": a header with a title, a right-side title and two colours,
 * then rows that each carry a title, a subtitle and metric cells. The constructor reads the header
 * strings, creates items, and calls parseItems to append the rows. Each OrderListItem parses its
 * own metrics with MetricsGridItem. items, and each row's metrics, are never null after
 * construction.
 */
package app.operation.item;

import androidx.annotation.NonNull;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.taobao.kepler2.ui.main.operation.itemview.ItemType;

import java.util.ArrayList;
import java.util.List;

public class OrderListModel extends BaseItemData {

    public String title;
    public String rightTitle;
    public String mainColor;
    public String subColor;
    public List<OrderListItem> items;

    public OrderListModel(JSONObject jsonObject) {
        super(jsonObject);
        JSONObject value = jsonObject.getJSONObject("value");
        if (value != null) {
            this.title = value.getString("title");
            this.rightTitle = value.getString("rightTitle");
            this.mainColor = value.getString("mainColor");
            this.subColor = value.getString("subColor");
            this.items = new ArrayList<>();
            parseItems(value);
        } else {
            this.items = new ArrayList<>();
        }
    }

    /**
     * Takes the "value" object, not the root. Null rows are skipped, and repeated calls append
     * again.
     */
    public final void parseItems(JSONObject value) {
        JSONArray itemsArray = value.getJSONArray("items");
        if (itemsArray != null && !itemsArray.isEmpty()) {
            for (int i = 0; i < itemsArray.size(); i++) {
                JSONObject itemJson = itemsArray.getJSONObject(i);
                if (itemJson != null) {
                    this.items.add(new OrderListItem(itemJson));
                }
            }
        }
    }

    public OrderListModel() {
        super(ItemType.ORDER_LIST.getKey());
        this.items = new ArrayList<>();
    }

    @NonNull
    @Override
    public String toString() {
        return "OrderListModel{" +
                "title='" + title + '\'' +
                ", rightTitle='" + rightTitle + '\'' +
                ", mainColor='" + mainColor + '\'' +
                ", itemsCount=" + (items != null ? items.size() : 0) +
                ", type='" + type + '\'' +
                '}';
    }

    public static class OrderListItem {
        public String title;
        public String subTitle;
        public List<MetricsGridModel.MetricsGridItem> metrics;

        public OrderListItem(JSONObject jsonObject) {
            this.title = jsonObject.getString("title");
            this.subTitle = jsonObject.getString("subTitle");
            this.metrics = new ArrayList<>();
            // A missing "metrics" array leaves the row with an empty list, and null entries are
            // skipped.
            JSONArray metricsArray = jsonObject.getJSONArray("metrics");
            if (metricsArray != null) {
                for (int i = 0; i < metricsArray.size(); i++) {
                    JSONObject metricsObj = metricsArray.getJSONObject(i);
                    if (metricsObj != null) {
                        this.metrics.add(new MetricsGridModel.MetricsGridItem(metricsObj));
                    }
                }
            }
        }

        public OrderListItem() {
            this.metrics = new ArrayList<>();
        }
    }
}
