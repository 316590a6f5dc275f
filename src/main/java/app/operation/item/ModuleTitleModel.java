/*
 * Title item holding one text, read from the top-level "title" key. The field is null when the key
 * is absent, and the no-argument constructor sets only the type key.
 */
package app.operation.item;

import androidx.annotation.NonNull;

import com.alibaba.fastjson2.JSONObject;
import com.taobao.kepler2.ui.main.operation.itemview.ItemType;

public class ModuleTitleModel extends BaseItemData {

    public String title;

    public ModuleTitleModel(JSONObject jsonObject) {
        super(jsonObject);
        this.title = jsonObject.getString("title");
    }

    public ModuleTitleModel() {
        super(ItemType.MODULE_TITLE.getKey());
    }

    @NonNull
    @Override
    public String toString() {
        return "ModuleTitleModel{" +
                "title='" + title + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
