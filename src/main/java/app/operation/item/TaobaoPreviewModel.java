/*
 * Preview item holding one jump link, read from the top-level "jumpUrl" key. The field is null
 * when the key is absent, and the no-argument constructor sets only the preview type key.
 */
package app.operation.item;

import androidx.annotation.NonNull;

import com.alibaba.fastjson2.JSONObject;
import com.taobao.kepler2.ui.main.operation.itemview.ItemType;

public class TaobaoPreviewModel extends BaseItemData {

    public String jumpUrl;

    public TaobaoPreviewModel(JSONObject jsonObject) {
        super(jsonObject);
        this.jumpUrl = jsonObject.getString("jumpUrl");
    }

    public TaobaoPreviewModel() {
        super(ItemType.TAOBAO_PREVIEW.getKey());
    }

    @NonNull
    @Override
    public String toString() {
        return "TaobaoPreviewModel{" +
                "jumpUrl='" + jumpUrl + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
