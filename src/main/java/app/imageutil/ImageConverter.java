/*
 * Turns album media entries into Image objects, one per entry and in the input order. Each Image
 * takes the entry's id, its regular path as both the original and the working path, and its size.
 * Every entry must be a MediaImage, or the cast throws ClassCastException.
 */
package app.imageutil;

import com.taobao.taopai.business.image.edit.entities.MediaImage;
import com.taobao.android.pissarro.external.Image;
import com.taobao.taopai2.album.bean.MediaBean;

import java.util.ArrayList;
import java.util.List;

public class ImageConverter {

    public static List<Image> toImages(List<MediaBean> newList) {
        List<Image> tabaoImages = new ArrayList<>();
        for (MediaBean mediaBean : newList) {
            Image image = new Image();
            image.id = String.valueOf(mediaBean.getId());
            MediaImage mediaImage = (MediaImage) mediaBean;
            image.setOriginalPath(mediaImage.getRegularPath());
            image.setPath(mediaImage.getRegularPath());
            // The casts to int drop any fractional part of the width and height.
            image.setWidth((int) mediaImage.getWidth());
            image.setHeight((int) mediaImage.getHeight());
            tabaoImages.add(image);
        }
        return tabaoImages;
    }
}
