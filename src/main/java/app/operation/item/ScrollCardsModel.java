/*
 * Parses a titled list of merchant cards from the "value" object. Each item object is passed whole
 * to the MerchantCardModel constructor, so each card reads its own header, metrics and chart keys.
 * items is never null after either constructor.
 */
package app.operation.item;

import androidx.annotation.NonNull;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.taobao.kepler2.ui.main.operation.itemview.ItemType;

import java.util.ArrayList;
import java.util.List;

public class ScrollCardsModel extends BaseItemData {

    public String title;
    public List<MerchantCardModel> items;

    public ScrollCardsModel(JSONObject jsonObject) {
        super(jsonObject);
        JSONObject value = jsonObject.getJSONObject("value");
        if (value != null) {
            this.title = value.getString("title");
            // Created before parseItems, which only appends to it.
            this.items = new ArrayList<>();
            parseItems(value);
        } else {
            this.items = new ArrayList<>();
        }
    }

    public final void parseItems(JSONObject value) {
        JSONArray itemsArray = value.getJSONArray("items");
        if (itemsArray != null && !itemsArray.isEmpty()) {
            for (int i = 0; i < itemsArray.size(); i++) {
                JSONObject itemJson = itemsArray.getJSONObject(i);
                if (itemJson != null) {
                    // Each card parses fully here, including all its metrics, series and points,
                    // so the whole nested structure is built during construction.
                    this.items.add(new MerchantCardModel(itemJson));
                }
            }
        }
    }

    @NonNull
    @Override
    public String toString() {
        return "ScrollCardsModel{" +
                "title='" + title + '\'' +
                ", itemsCount=" + (items != null ? items.size() : 0) +
                ", type='" + type + '\'' +
                '}';
    }

    public ScrollCardsModel() {
        super(ItemType.SCROLL_CARDS.getKey());
        this.items = new ArrayList<>();
    }
}
