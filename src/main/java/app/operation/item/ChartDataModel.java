/*
 * Parses one chart dataset from JSON into a name, a chart type, a main colour and a dashed-line
 * setting, all kept as strings, plus an ordered list of name/value points. The JSON constructor
 * fills every field from the same object whose "type" the base class reads. The no-argument
 * constructor sets only the chart-data type key and leaves every other field null.
 */
package app.operation.item;

import androidx.annotation.NonNull;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.taobao.kepler2.ui.main.operation.itemview.ItemType;

import java.util.ArrayList;
import java.util.List;

public class ChartDataModel extends BaseItemData {

    // 数据集名称
    public String name;

    // 图表类型
    public String chartType;

    // 主色调
    public String primaryColor;

    public String dashedLine;

    // 实际数据点
    public List<ChartDataPoint> data;

    public ChartDataModel(JSONObject jsonObject) {
        super(jsonObject);
        this.name = jsonObject.getString("name");
        this.chartType = jsonObject.getString("chartType");
        this.primaryColor = jsonObject.getString("primaryColor");
        this.dashedLine = jsonObject.getString("dashedLine");
        // A missing "data" key leaves data null rather than empty, so readers must null-check it.
        // A present but empty array gives an empty list.
        JSONArray dataArray = jsonObject.getJSONArray("data");
        if (dataArray != null) {
            this.data = new ArrayList<>();
            for (int i = 0; i < dataArray.size(); i++) {
                JSONObject pointObject = dataArray.getJSONObject(i);
                // Null array entries are skipped, so list positions can differ from JSON
                // positions: [p0, null, p2] yields two points.
                if (pointObject != null) {
                    this.data.add(new ChartDataPoint(pointObject));
                }
            }
        }
    }

    public ChartDataModel() {
        super(ItemType.CHART_DATA.getKey());
    }

    @NonNull
    @Override
    public String toString() {
        return "ChartDataModel{" +
                "name='" + name + '\'' +
                ", chartType='" + chartType + '\'' +
                ", primaryColor='" + primaryColor + '\'' +
                ", dashedLine='" + dashedLine + '\'' +
                ", data=" + data +
                ", type='" + type + '\'' +
                '}';
    }

    /**
     * One point of the dataset. value is read with getString, so a JSON number such as 12.5 is
     * kept as the text "12.5".
     */
    public static class ChartDataPoint {
        // 名称
        public String name;
        // 数值
        public String value;

        public ChartDataPoint(JSONObject jsonObject) {
            this.name = jsonObject.getString("name");
            this.value = jsonObject.getString("value");
        }

        public ChartDataPoint() {
        }

        @NonNull
        @Override
        public String toString() {
            return "DataPoint{" +
                    "name='" + name + '\'' +
                    ", value='" + value + '\'' +
                    '}';
        }
    }
}
