/*
 * Maps the mediaType string of the parameters to a numeric code: 1 for photo only, 2 for video
 * only and 3 for both. Related flags are derived from that code, from the image config's
 * multiple-selection setting and from platform level checks.
 */
package tallato;

import android.os.Build;
import android.text.TextUtils;

import com.taobao.drabelor.business.common.model.DrabelorParams;
import appinfo.ApplicationHolder;

import uiconfig.RecordUiConfig;

import app.image2.ImageConfigManager;

public class MediaTypeUtils {
  public static int getMediaType(DrabelorParams params) {
    if (params == null) {
      return 1;
    }
    if (TextUtils.equals(params.mediaType, "photo") || TextUtils.equals(params.mediaType, "image")) {
      //只支持拍照
      return 1;
    } else if (TextUtils.equals(params.mediaType, "video")) {
      //只支持拍视频
      return 2;
    } else if (TextUtils.equals(params.mediaType, "photo|video")
        || (TextUtils.equals(params.mediaType, "image|video"))
        || (TextUtils.equals(params.mediaType, "video|image"))
        || (TextUtils.equals(params.mediaType, "video|photo"))
        || (TextUtils.equals(params.mediaType, "all"))) {
      return 3;
    } else {
      // Null or unrecognised mediaType values land here, because TextUtils.equals treats null as
      // unequal to each literal; the result is 3 when multiple selection is enabled, otherwise 1.
      return ImageConfigManager.instance().getConfig().isMultiple() ? 3 : 1;
    }
  }

  /**
   * True only when an application is registered and both its target SDK and the running device are
   * at API level 29 or higher.
   */
  public static boolean isTargetSdkAbove29() {
    return ApplicationHolder.getApplication() != null
        && ApplicationHolder.getApplication().getApplicationInfo().targetSdkVersion >= 29
        && Build.VERSION.SDK_INT >= 29;
  }

  public static boolean isTargetSdkAbove33() {
    return ApplicationHolder.getApplication() != null
            && ApplicationHolder.getApplication().getApplicationInfo().targetSdkVersion >= 33
            && Build.VERSION.SDK_INT >= 33;
  }

  public static boolean isPhotoMedia(DrabelorParams params) {
    if (params == null) {
      return false;
    }
    if (TextUtils.equals(params.mediaType, "photo") || TextUtils.equals(params.mediaType, "image")) {
      return true;
    }
    return false;
  }
  /**
   * Passes codes 1 and 2 through from getMediaType and turns the combined code 3 into 0, so null
   * params yield 1.
   */
  public static int getTalroLiaSourceMediaType(DrabelorParams params) {
    int mediaType = MediaTypeUtils.getMediaType(params);
    if (mediaType == 1) {
      return 1;
    }

    if (mediaType == 2) {
      return 2;
    }
    return 0;
  }

  /**
   * True only when the UI upgrade flag is on, multiple selection is off and mediaType is exactly
   * photo or image.
   */
  public static boolean isSingeSelectImage(DrabelorParams params){
    return RecordUiConfig.isUIUpgrade() && !ImageConfigManager.instance().getConfig().isMultiple() && MediaTypeUtils.isPhotoMedia(params);
  }

}
