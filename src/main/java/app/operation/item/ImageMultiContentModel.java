/*
 * Item that pairs an image URL and size with a list of key/value hints, all read from top-level
 * keys.
 */
package app.operation.item;

import androidx.annotation.NonNull;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.taobao.kepler2.ui.main.operation.itemview.ItemType;

import java.util.ArrayList;
import java.util.List;

public class ImageMultiContentModel extends BaseItemData {

    /**
     * imageURL
     */
    public String imageUrl;

    /**
     * size
     */
    public String imageSize;

    /**
     * kv格式
     */
    public List<KvHintModel> values;

    public ImageMultiContentModel(JSONObject jsonObject) {
        super(jsonObject);
        this.imageUrl = jsonObject.getString("imageUrl");
        this.imageSize = jsonObject.getString("imageSize");
        JSONArray valuesArray = jsonObject.getJSONArray("values");
        // A missing "values" array gives an empty list. The no-argument constructor leaves values
        // null, so instances made that way still need a null check.
        this.values = valuesArray != null ? valuesArray.toJavaList(KvHintModel.class) : new ArrayList<>();
    }

    public ImageMultiContentModel() {
        super(ItemType.IMAGE_MULTI_CONTENT.getKey());
    }

    /**
     * The values list is not part of the printed text.
     */
    @NonNull
    @Override
    public String toString() {
        return "ImageMultiContentModel{" +
                "imageUrl='" + imageUrl + '\'' +
                ", imageSize='" + imageSize + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
