/*
 * Parses a merchant card: header texts from "header", metric cells from "metrics", and chart
 * series from "chart.series", where each series holds dated points. Both lists are created before
 * parseMetrics and parseChartSeries run, since those methods only append. Series and points can be
 * written back out with toJSONObject, which duplicates keys so the output also carries the field
 * names ChartSeries and DataPoint use ("primaryColor" and "name").
 */
package app.operation.item;

import androidx.annotation.NonNull;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.taobao.kepler2.ui.main.operation.itemview.ItemType;

import java.util.ArrayList;
import java.util.List;

public class MerchantCardModel extends BaseItemData {

    public String title;
    public String subTitle;
    public String tag;
    public String tagColor;
    public List<MetricsGridModel.MetricsGridItem> metrics;
    public List<MerchantChartSeries> chartSeries;

    public MerchantCardModel(JSONObject jsonObject) {
        super(jsonObject);
        // Unlike several sibling models, the header fields sit under "header" rather than "value",
        // and "metrics" and "chart" sit at the top level. A missing header leaves all four texts
        // null.
        JSONObject header = jsonObject.getJSONObject("header");
        if (header != null) {
            this.title = header.getString("title");
            this.subTitle = header.getString("subTitle");
            this.tag = header.getString("tag");
            this.tagColor = header.getString("tagColor");
        }

        // Both lists must exist before the two parse calls below, which add to them and would
        // throw on null.
        this.chartSeries = new ArrayList<>();
        this.metrics = new ArrayList<>();

        parseMetrics(jsonObject);
        parseChartSeries(jsonObject);
    }

    public MerchantCardModel() {
        super(ItemType.MERCHANT_CARD.getKey());
        this.metrics = new ArrayList<>();
        this.chartSeries = new ArrayList<>();
    }

    /**
     * Takes the root item object. Null entries are skipped, so [m0, null, m2] yields two metrics,
     * and repeated calls append again.
     */
    public final void parseMetrics(JSONObject root) {
        JSONArray metricsArray = root.getJSONArray("metrics");
        if (metricsArray != null && !metricsArray.isEmpty()) {
            for (int i = 0; i < metricsArray.size(); i++) {
                JSONObject itemJson = metricsArray.getJSONObject(i);
                if (itemJson != null) {
                    this.metrics.add(new MetricsGridModel.MetricsGridItem(itemJson));
                }
            }
        }
    }

    /**
     * Either "chart" or its "series" array may be absent; in both cases chartSeries stays empty.
     */
    public final void parseChartSeries(JSONObject root) {
        JSONObject chart = root.getJSONObject("chart");
        if (chart != null) {
            JSONArray seriesArray = chart.getJSONArray("series");
            if (seriesArray != null && !seriesArray.isEmpty()) {
                for (int i = 0; i < seriesArray.size(); i++) {
                    JSONObject itemJson = seriesArray.getJSONObject(i);
                    if (itemJson != null) {
                        this.chartSeries.add(new MerchantChartSeries(itemJson));
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public String toString() {
        return "MerchantCardModel{" +
                "title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", tag='" + tag + '\'' +
                ", metricsCount=" + (metrics != null ? metrics.size() : 0) +
                ", type='" + type + '\'' +
                '}';
    }

    /**
     * One series of the card chart. dataValueType and unit are kept as the text given in the JSON.
     */
    public static class MerchantChartSeries {
        public String name;
        public String chartType;
        public String color;
        public String dataValueType;
        public String unit;
        public List<MerchantCardDataPoint> dataPoints;

        public MerchantChartSeries(JSONObject jsonObject) {
            this.name = jsonObject.getString("name");
            this.chartType = jsonObject.getString("chartType");
            this.color = jsonObject.getString("color");
            this.dataValueType = jsonObject.getString("dataValueType");
            this.unit = jsonObject.getString("unit");

            // Points are read from the "data" key but stored in dataPoints. The list is never null
            // after this constructor.
            this.dataPoints = new ArrayList<>();
            JSONArray dataArray = jsonObject.getJSONArray("data");
            if (dataArray != null) {
                for (int i = 0; i < dataArray.size(); i++) {
                    JSONObject dataItem = dataArray.getJSONObject(i);
                    if (dataItem != null) {
                        this.dataPoints.add(new MerchantCardDataPoint(dataItem));
                    }
                }
            }
        }

        public MerchantChartSeries() {
            this.dataPoints = new ArrayList<>();
        }

        /**
         * Builds a new JSON object. color is written under both "color" and "primaryColor", so a
         * series with color c1 gets both keys set to c1. A null dataPoints list yields an empty
         * "data" array.
         */
        public JSONObject toJSONObject() {
            JSONObject json = new JSONObject();
            json.put("name", this.name);
            json.put("chartType", this.chartType);
            json.put("color", this.color);
            json.put("primaryColor", this.color);
            json.put("dataValueType", this.dataValueType);
            json.put("unit", this.unit);

            JSONArray dataArray = new JSONArray();
            if (this.dataPoints != null) {
                for (MerchantCardDataPoint point : this.dataPoints) {
                    dataArray.add(point.toJSONObject());
                }
            }
            json.put("data", dataArray);
            return json;
        }
    }

    public static class MerchantCardDataPoint {
        public String date;
        /**
         * Read with get rather than getString, so a JSON number keeps its numeric type; for
         * example, 12 stays an Integer instead of becoming "12".
         */
        public Object value;

        public MerchantCardDataPoint(JSONObject jsonObject) {
            this.date = jsonObject.getString("date");
            this.value = jsonObject.get("value");
        }

        public MerchantCardDataPoint() {
        }

        /**
         * Copies date into "name" as well, so {date: d1, value: 12} becomes {date: d1, name: d1,
         * value: 12}, which matches DataPoint's name and value fields.
         */
        public JSONObject toJSONObject() {
            JSONObject json = new JSONObject();
            json.put("date", this.date);
            json.put("name", this.date);
            json.put("value", this.value);
            return json;
        }
    }
}
