/*
 * Receives the picked images on completion, or a cancel signal instead.
 */
package imagepicker;

import com.taobao.android.pissarro.external.Image;

import java.util.List;

public interface ImageCallback {

    void onComplete(List<Image> imageList);

    void onCancel();
}
