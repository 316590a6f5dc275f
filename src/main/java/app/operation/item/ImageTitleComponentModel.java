/*
 * Model for an image-and-title component: a title, a subtitle, an icon URL and an icon size, each
 * read as a string from the top-level key of the same name. The size is kept as the text given in
 * the JSON. A field is null when its key is absent, and the no-argument constructor sets only the
 * type.
 */
package app.operation.item;

import androidx.annotation.NonNull;

import com.alibaba.fastjson2.JSONObject;
import com.taobao.kepler2.ui.main.operation.itemview.ItemType;

/**
 * 图片标题组件
 */
public class ImageTitleComponentModel extends BaseItemData {

    /**
     * 标题
     */
    public String title;

    /**
     * 子标题/描述
     */
    public String subTitle;

    /**
     * 图标链接
     */
    public String imageUrl;

    /**
     * 图标大小
     */
    public String imageSize;

    public ImageTitleComponentModel(JSONObject jsonObject) {
        super(jsonObject);
        this.title = jsonObject.getString("title");
        this.subTitle = jsonObject.getString("subTitle");
        this.imageUrl = jsonObject.getString("imageUrl");
        this.imageSize = jsonObject.getString("imageSize");
    }

    public ImageTitleComponentModel() {
        super(ItemType.IMAGE_TITLE_COMPONENT.getKey());
    }

    @NonNull
    @Override
    public String toString() {
        return "ImageTitleComponentModel{" +
                "title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", imageSize='" + imageSize + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
