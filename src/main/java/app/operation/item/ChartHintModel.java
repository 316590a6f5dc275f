/*
 * Holds a hint shown with a chart: tips text, a target link for more cases and a background
 * colour, each read from the top-level key of the same name. Any absent key leaves its field null.
 * The no-argument constructor sets only the chart-hint type.
 */
package app.operation.item;

import androidx.annotation.NonNull;

import com.alibaba.fastjson2.JSONObject;
import com.taobao.kepler2.ui.main.operation.itemview.ItemType;

public class ChartHintModel extends BaseItemData {

    /**
     * 提示信息
     */
    public String showMoreCaseTips;

    /**
     * 更多案例跳转链接
     */
    public String showMoreCaseTargetUrl;

    /**
     * 背景颜色
     */
    public String backgroundColor;

    public ChartHintModel(JSONObject jsonObject) {
        super(jsonObject);
        this.showMoreCaseTips = jsonObject.getString("showMoreCaseTips");
        this.showMoreCaseTargetUrl = jsonObject.getString("showMoreCaseTargetUrl");
        this.backgroundColor = jsonObject.getString("backgroundColor");
    }

    public ChartHintModel() {
        super(ItemType.CHART_HINT.getKey());
    }

    @NonNull
    @Override
    public String toString() {
        return "ChartHintModel{" +
                "showMoreCaseTips='" + showMoreCaseTips + '\'' +
                ", showMoreCaseTargetUrl='" + showMoreCaseTargetUrl + '\'' +
                ", backgroundColor='" + backgroundColor + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
