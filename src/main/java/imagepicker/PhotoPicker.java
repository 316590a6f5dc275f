/*
 * Picker lifecycle hooks plus entry points for camera, album, either one, or editing an existing
 * picture; each reports through an ImageCallback.
 */
package imagepicker;

import com.taobao.android.pissarro.external.Config;

public interface PhotoPicker {

    void onCreate();

    void onDestory();

    void openCameraOrAlbum(Config config, ImageCallback callback);

    void openCamera(Config config, ImageCallback callback);

    void openAlbum(Config config, ImageCallback callback);

    void editPicture(Config config, String originUrl, ImageCallback callback);
}
