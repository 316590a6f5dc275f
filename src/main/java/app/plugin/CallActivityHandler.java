/*
 * Opens another page from the recording screen according to the "class" entry of the map passed to
 * excute: "activity_upload" runs exportAndPick, "activity_preview" runs openPreview, and other
 * values do nothing. Both push a Bundle through ControllerHolder's nextTo, and the result callback
 * is not called.
 */
package app.plugin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;

import com.taobao.taopai.business.project.Project;

import java.util.Map;

import app.common.DrabelorUrls;

import app.controller.ControllerHolder;

import project.compat.ProjectCompat;

public class CallActivityHandler extends BasePluginHandler {

  @Override
  public String getName() {
    return PLUGIN_CALLACTIVITY;
  }

  @Override
  public void excute(Object object, PluginResultCallback resultHandler) {
    Map<String, Object> res = (Map<String, Object>) object;
    if (res.get("class").equals("activity_upload")) {
      exportAndPick();
    } else if (res.get("class").equals("activity_preview")) {
      openPreview(res);
    }

  }

  @SuppressLint("PrivateResource")
  public final void exportAndPick() {
    exporter.LocalVideoExporter.exportLocalVideo(drabelorParams);
    boolean mode = recorderModel.isPicMode();
    if (mode) {
      Bundle bundle= new Bundle();
      if (drabelorParams != null) {
        drabelorParams.mediaType = "photo";
      }
      bundle.putSerializable("pissaro_drabelor_param", drabelorParams);
      ControllerHolder.getInstance((Activity) activityRef.get()).nextTo(DrabelorUrls.IMAGE_GALLERY_PAGE_URL, bundle, "imagePicker");
      ((Activity) activityRef.get()).overridePendingTransition(com.taobao.taopai.business.R.anim.abc_slide_in_bottom,
              com.taobao.taopai.business.R.anim.abc_fade_out);
    } else {
      Bundle bundle= new Bundle();
      if (drabelorParams != null) {
        drabelorParams.mediaType = "video";
      }
      bundle.putBoolean("from_record_page", true);
      bundle.putSerializable("drabelor_enter_param", drabelorParams);
      ControllerHolder.getInstance((Activity) activityRef.get()).nextTo(DrabelorUrls.PICK_VIDEO_PAGE_URL, bundle, "videoPicker");
      ((Activity) activityRef.get()).overridePendingTransition(com.taobao.taopai.business.R.anim.abc_slide_in_bottom,
              com.taobao.taopai.business.R.anim.abc_fade_out);
    }
  }

  public final void openPreview(Map<String, Object> res) {
    // Commits recorder state and clips into the session project before fillSessionData copies the
    // session into the bundle, so the preview sees current clips.
    Project project = session.getProject();
    recorderModel.commitToProject(project);
    ProjectCompat.setClipList(project, recorderModel.getClipList());
    Bundle bundle= new Bundle();
    session.fillSessionData(bundle);
    bundle.putBoolean("HIDE_DELETE_BUTTON", true);
    bundle.putSerializable("drabelor_enter_param", drabelorParams);
    // Entries from res go in last, so a matching key replaces HIDE_DELETE_BUTTON or
    // drabelor_enter_param with a string.
    if (res != null) {
      res.forEach((s, o) -> putBundleEntry(bundle, s, o));
    }
    ControllerHolder.getInstance((Activity) activityRef.get()).nextTo(DrabelorUrls.LIVE_PREVIEW_PAGE_URL, bundle, 257, "videoPreview");
  }
  /**
   * Skips null keys or values and stores anything else as its toString() text.
   */
  public static void putBundleEntry(Bundle bundle, String key, Object value) {
    if(null != key && null != value) {
      bundle.putString(key, value.toString());
    }
  }
}
