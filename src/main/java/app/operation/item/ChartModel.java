/*
 * Reads a chart item whose title, subtitle and series list all sit under the nested "value"
 * object. Series are bound to ChartSeries by field name through fastjson2's toJavaList.
 */
package app.operation.item;

import androidx.annotation.NonNull;

import com.alibaba.fastjson2.JSONObject;
import com.taobao.kepler2.ui.main.operation.itemview.ItemType;

import java.util.List;

public class ChartModel extends BaseItemData {

    public String title;
    public String subtitle;

    public List<ChartSeries> values;

    public ChartModel(JSONObject jsonObject) {
        super(jsonObject);
        JSONObject chartValue = jsonObject.getJSONObject("value");
        // Without a "value" object, title, subtitle and values all stay null.
        if (chartValue != null) {
            this.title = chartValue.getString("title");
            this.subtitle = chartValue.getString("subtitle");
            
            // 兼容 series 和 values 两种数组 key
            if (chartValue.containsKey("series")) {
                this.values = chartValue.getJSONArray("series").toJavaList(ChartSeries.class);
            } else if (chartValue.containsKey("values")) {
                this.values = chartValue.getJSONArray("values").toJavaList(ChartSeries.class);
            }
        }
    }

    public ChartModel() {
        super(ItemType.CHART.getKey());
    }

    @NonNull
    @Override
    public String toString() {
        return "ChartModel{" +
                "title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", type='" + type + '\'' +
                ", values=" + values +
                '}';
    }
}
