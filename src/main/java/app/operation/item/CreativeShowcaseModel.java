/*
 * Parses a creative showcase item: an image URL and size, a badge, a list of metric cells and an
 * optional analysis block, all under the "value" object. The constructor reads the image and the
 * badge, creates the metrics list, then calls parseMetrics, which appends to that list, and then
 * parseAnalysis. metrics is non-null after either constructor, while analysis stays null when its
 * block is absent.
 */
package app.operation.item;

import androidx.annotation.NonNull;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.taobao.kepler2.ui.main.operation.itemview.ItemType;

import java.util.ArrayList;
import java.util.List;

public class CreativeShowcaseModel extends BaseItemData {

    public String imageUrl;
    public String imageSize;
    public String badge;
    public List<MetricsGridModel.MetricsGridItem> metrics;
    public CreativeShowcaseAnalysis analysis;

    public CreativeShowcaseModel(JSONObject jsonObject) {
        super(jsonObject);
        JSONObject value = jsonObject.getJSONObject("value");
        if (value != null) {
            JSONObject image = value.getJSONObject("image");
            // A missing "image" object leaves both imageUrl and imageSize null, while the badge
            // and the metrics are still read.
            if (image != null) {
                this.imageUrl = image.getString("url");
                this.imageSize = image.getString("size");
            }
            this.badge = value.getString("badge");
            // The list must exist before parseMetrics runs, because that method adds to it and
            // does not create it.
            this.metrics = new ArrayList<>();
            parseMetrics(value);
            parseAnalysis(value);
        } else {
            // With no "value", only an empty metrics list is set, so callers still get a list to
            // iterate.
            this.metrics = new ArrayList<>();
        }
    }

    /**
     * Appends one MetricsGridItem for each non-null entry of "metrics". Calling it again adds
     * duplicates, because nothing is cleared first.
     */
    public final void parseMetrics(JSONObject value) {
        JSONArray metricsArray = value.getJSONArray("metrics");
        if (metricsArray != null && !metricsArray.isEmpty()) {
            for (int i = 0; i < metricsArray.size(); i++) {
                JSONObject metricJson = metricsArray.getJSONObject(i);
                if (metricJson != null) {
                    this.metrics.add(new MetricsGridModel.MetricsGridItem(metricJson));
                }
            }
        }
    }

    public final void parseAnalysis(JSONObject value) {
        JSONObject analysisObj = value.getJSONObject("analysis");
        if (analysisObj != null) {
            this.analysis = new CreativeShowcaseAnalysis(analysisObj);
        }
    }

    public CreativeShowcaseModel() {
        super(ItemType.CREATIVE_SHOWCASE.getKey());
        this.metrics = new ArrayList<>();
    }

    @NonNull
    @Override
    public String toString() {
        return "CreativeShowcaseModel{" +
                "imageUrl='" + imageUrl + '\'' +
                ", badge='" + badge + '\'' +
                ", metricsCount=" + (metrics != null ? metrics.size() : 0) +
                ", type='" + type + '\'' +
                '}';
    }

    /**
     * Holds the title, title colour and content text of the analysis block. Each field is null
     * when its key is missing.
     */
    public static class CreativeShowcaseAnalysis {
        public String title;
        public String content;
        public String titleColor;

        public CreativeShowcaseAnalysis(JSONObject jsonObject) {
            this.title = jsonObject.getString("title");
            this.titleColor = jsonObject.getString("titleColor");
            this.content = jsonObject.getString("content");
        }

        public CreativeShowcaseAnalysis() {
        }
    }
}
