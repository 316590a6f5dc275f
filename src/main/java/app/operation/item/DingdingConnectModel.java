/*
 * Item holding a single jump link, read from the top-level "jumpUrl" key. The field is null when
 * the key is absent, and the no-argument constructor sets only the type key.
 */
package app.operation.item;

import androidx.annotation.NonNull;

import com.alibaba.fastjson2.JSONObject;
import com.taobao.kepler2.ui.main.operation.itemview.ItemType;

public class DingdingConnectModel extends BaseItemData {

    /**
     * 跳转链接
     */
    public String jumpUrl;

    public DingdingConnectModel(JSONObject jsonObject) {
        super(jsonObject);
        this.jumpUrl = jsonObject.getString("jumpUrl");
    }

    public DingdingConnectModel() {
        super(ItemType.DINGDING_CONNECT.getKey());
    }

    @NonNull
    @Override
    public String toString() {
        return "DingdingConnectModel{" +
                "jumpUrl='" + jumpUrl + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
