/*
 * Hint item: the description and icon link come from the top-level keys, and the content text
 * comes from the nested "value" object.
 */
package app.operation.item;

import androidx.annotation.NonNull;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.taobao.kepler2.ui.main.operation.itemview.ItemType;

public class HintModel extends BaseItemData {
    /**
     * 描述
     */
    public String desc;

    /**
     * 图标链接
     */
    public String imageUrl;

    /**
     * Neither constructor assigns this field, so it starts out null.
     */
    public JSONArray values;

    /**
     * 内容
     */
    public String content;


    public HintModel(JSONObject jsonObject) {
        super(jsonObject);
        this.desc = jsonObject.getString("desc");
        this.imageUrl = jsonObject.getString("imageUrl");
        JSONObject valueObj = jsonObject.getJSONObject("value");
        // When "value" is missing, content stays null, but desc and imageUrl are still read.
        if (valueObj != null) {
            this.content = valueObj.getString("content");
        }
    }

    public HintModel() {
        super(ItemType.HINT.getKey());
    }

    @NonNull
    @Override
    public String toString() {
        return "HintModel{" +
                "desc='" + desc + '\'' +
                ", content='" + content + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
