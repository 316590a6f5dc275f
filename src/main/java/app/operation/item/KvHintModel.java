/*
 * Holds one key/value pair, with both parts read from "key" and "value" as strings.
 */
package app.operation.item;

import androidx.annotation.NonNull;

import com.alibaba.fastjson2.JSONObject;
import com.taobao.kepler2.ui.main.operation.itemview.ItemType;

public class KvHintModel extends BaseItemData {

    public String key;
    public String value;

    public KvHintModel(JSONObject jsonObject) {
        super(jsonObject);
        this.key = jsonObject.getString("key");
        this.value = jsonObject.getString("value");
    }

    /**
     * Sets type directly after the base class's empty constructor rather than through the type
     * constructor. The result is the same: type holds the KV hint key.
     */
    public KvHintModel() {
        this.type = ItemType.KV_HINT.getKey();
    }

    @NonNull
    @Override
    public String toString() {
        return "KvHintModel{" +
                "key='" + key + '\'' +
                ", value='" + value + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
