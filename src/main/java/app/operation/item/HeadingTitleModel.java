package app.operation.item;

import com.alibaba.fastjson2.JSONObject;
import com.taobao.kepler2.ui.main.operation.itemview.ItemType;

/**
 * Heading row of the operation page; title comes from the top level of the item JSON.
 */
public class HeadingTitleModel extends BaseItemData {

    public String title;

    public HeadingTitleModel(JSONObject jsonObject) {
        super(jsonObject);
        this.title = jsonObject.getString("title");
    }

    public HeadingTitleModel() {
        super(ItemType.HEADING_TITLE.getKey());
    }
}
