/*
 * Common base for every item model: it holds the type string, which a subclass either reads from
 * the JSON "type" key or fixes in its no-argument constructor.
 */
package app.operation.item;

import com.alibaba.fastjson2.JSONObject;

public class BaseItemData {

    public String type;

    public BaseItemData(String type) {
        this.type = type;
    }

    public BaseItemData() {
    }

    /**
     * If the "type" key is missing, type is left null.
     */
    public BaseItemData(JSONObject jsonObject) {
        this.type = jsonObject.getString("type");
    }
}
