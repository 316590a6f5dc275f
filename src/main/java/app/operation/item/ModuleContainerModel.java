/*
 * Parses a container item whose title and child items sit under "value". Each child is dispatched
 * by its own "type" string to BaseItemFactory, so children can hold any model the factory builds,
 * in JSON order.
 */
package app.operation.item;

import androidx.annotation.NonNull;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.taobao.kepler2.ui.main.operation.itemview.ItemType;

import java.util.ArrayList;
import java.util.List;

public class ModuleContainerModel extends BaseItemData {

    public String title;
    public List<BaseItemData> children;

    public ModuleContainerModel(JSONObject jsonObject) {
        super(jsonObject);
        // Reads title and children from the "value" object when it is present.
        JSONObject content = jsonObject.getJSONObject("value");
        // Created before the "value" check, so children is an empty list even when "value" is
        // missing.
        this.children = new ArrayList<>();
        if (content != null) {
            this.title = content.getString("title");
            parseChildren(content);
        }
    }

    public final void parseChildren(JSONObject jsonObject) {
        JSONArray childrenArray = jsonObject.getJSONArray("children");
        if (childrenArray == null || childrenArray.isEmpty()) {
            return;
        }

        for (int i = 0; i < childrenArray.size(); i++) {
            JSONObject childJson = childrenArray.getJSONObject(i);
            // An entry is dropped silently if it is null, lacks a "type", or the factory returns
            // null for it, so children can be shorter than the array.
            if (childJson != null) {
                String itemType = childJson.getString("type");
                if (itemType != null) {
                    BaseItemData item = BaseItemFactory.INSTANCE.createBaseItemData(itemType, childJson);
                    if (item != null) {
                        this.children.add(item);
                    }
                }
            }
        }
    }

    public ModuleContainerModel() {
        super(ItemType.MODULE_CONTAINER.getKey());
        this.children = new ArrayList<>();
    }

    @NonNull
    @Override
    public String toString() {
        return "ModuleContainerModel{" +
                "title='" + title + '\'' +
                ", childrenCount=" + (children != null ? children.size() : 0) +
                ", type='" + type + '\'' +
                '}';
    }
}
