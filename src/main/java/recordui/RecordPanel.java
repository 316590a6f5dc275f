/*
 * Builds and drives the recording toolbar. It binds buttons from the root view, fills maps of
 * allowed aspect ratios from params, and shows or hides controls based on params flags and camera
 * capabilities. The camera, record and video editors are taken once from the MediaEditorSession
 * and kept in public fields alongside the views. onClick routes taps to the flash, ratio,
 * camera-flip, speed and photo/video mode actions, and each of these also sends a click stat.
 * Whether the record new UI is enabled decides which mode and speed views are bound and whether
 * speedManager exists, so setters for views that may be absent null-check them first.
 */
package recordui;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import drabelor.picker.UtStatHelper;

import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.business.DrawableRes;
import com.taobao.taopai.business.media.ShiftSpeedManager;
import com.taobao.taopai.business.IdRes2;
import com.taobao.taopai.business.StringIds;
import com.taobao.taopai.business.record.widget.LcIconView;
import com.taobao.taopai.container.edit.MediaEditorSession;
import com.taobao.taopai.container.edit.mediaeditor.VideoEditor;

import app.capture.CameraWrapper;
import app.capture.RecordWrapper;

import uiconfig.RecordUiConfig;
import exporter.LocalVideoExporter;

import java.util.HashMap;

@SuppressLint("UseSparseArrays")
public class RecordPanel extends BaseView implements View.OnClickListener {

  public View      ratioButton;
  public View      flashButton;
  public View      rotateButton;
  public ImageView selfTimerIcon;
  public ImageView shiftSpeedIcon;
  public TextView  modelPicText;
  public TextView  modelVideoText;
  public View      modelPicView;
  public View      modelVideoView;

  public LinearLayout modelPicLayout;    //图片模式layout
  public LinearLayout modelVideoLayout;  //视频模式layout
  public LinearLayout modelLayout;       //整个模式layout

  /**
   * Null when the record new UI is enabled, because the constructor creates it only for the old
   * UI.
   */
  public ShiftSpeedManager speedManager;
  public CameraWrapper     cameraEditor;
  public RecordWrapper     recordEditor;
  public VideoEditor       videoEditor;
  public MediaEditorSession session;
  public DrabelorParams       params;

  /**
   * Maps each allowed video ratio key to its drawable. The number of entries decides whether the
   * ratio button is shown at all.
   */
  public HashMap<Integer, Integer> videoRatioMap = new HashMap<>();
  /**
   * Photo-mode counterpart of videoRatioMap, filled from hasAspectPicRatio with the same keys and
   * drawables.
   */
  public HashMap<Integer, Integer> picRatioMap   = new HashMap<>();

  /**
   * When true, setVideoRatioVisibility hides the ratio button no matter what the other conditions
   * are.
   */
  public boolean ratioSwitchLocked = false;

  public RecordPanel(Context context, View root, DrabelorParams p, MediaEditorSession editorSession) {
    super(context, root);
    this.params = p;
    this.session = editorSession;
    cameraEditor = session.getCameraEditor();
    recordEditor = session.getRecordEditor();
    videoEditor = session.getVideoEditor();

    // Views must be bound first, because setVideoRatio and the visibility setters below act on
    // ratioButton, rotateButton and shiftSpeedIcon.
    bindViews();
    // The video map must be filled before setVideoRatioVisibility runs, since that check requires
    // more than one entry. An empty map at that point would hide the button even when several
    // ratios are allowed.
    initVideoRatios();
    initPicRatios();
    setVideoRatioVisibility(true);
    setVideoRatio(params.defaultAspectRatio);

    // Uses the same condition that attaches the speed icon's click listener in bindViews. As a
    // result, the speedManager.show() call in onClick is only reachable when speedManager exists.
    if (!RecordUiConfig.isEnableRecordNewUi(p)) {
      speedManager = new ShiftSpeedManager(findViewById(IdRes2.rl_shift_speed_root),
          recordEditor);
    }

    setCameraFrontVisibility(true);
    setSpeedVisibility(true);
  }

  /**
   * Asks videoEditor for the ratio that follows the current one and applies it. The stat value is
   * that new key, for example "8". The button icon is not changed here; setVideoRatio does that.
   */
  public final void switchVideoRatio() {
    int point = videoEditor.getNextRatio();
    videoEditor.setVideoRatio(point);
    HashMap<String, String> stat = new HashMap<>();
    stat.put("value", String.valueOf(point));
    UtStatHelper.statClick("TP_Camera", "btn_ratio", stat, params);
  }

  /**
   * Animates the "rotation" property of the top compound drawable (index 1 of left, top, right,
   * bottom) from 0 to 180 over 300 ms. Nothing happens if the button is not a TextView or has no
   * top drawable.
   */
  public final void animateRotateIcon() {
    if (rotateButton instanceof TextView) {
      TextView text = (TextView) rotateButton;
      Drawable drawable = text.getCompoundDrawables()[1];
      if (drawable != null) {
        ObjectAnimator rotation = ObjectAnimator.ofFloat(drawable, "rotation", 0,
            180);
        rotation.setDuration(300);
        rotation.start();
      }
    }
  }

  /**
   * Each key is added only if params allows it, so a params object allowing only keys 1 and 2
   * yields a two-entry map.
   */
  public final void initPicRatios() {
    // ratio keys: 1 = 9:16, 8 = 3:4, 2 = 1:1, 4 = 16:9
    if (params.hasAspectPicRatio(1)) {
      picRatioMap.put(1,
          DrawableRes.drabelor_social_ratio_9_16);
    }
    if (params.hasAspectPicRatio(8)) {
      picRatioMap.put(8,
          DrawableRes.drabelor_social_ratio_3_4);
    }
    if (params.hasAspectPicRatio(2)) {
      picRatioMap.put(2, DrawableRes.drabelor_social_ratio_1_1);
    }
    if (params.hasAspectPicRatio(4)) {
      picRatioMap.put(4,
          DrawableRes.drabelor_social_ratio_16_9);
    }
  }

  /**
   * Uses hasAspectRatio instead of hasAspectPicRatio. Unlike the photo map, this map's size
   * controls whether the ratio button is visible.
   */
  public final void initVideoRatios() {
    if (params.hasAspectRatio(1)) {
      videoRatioMap.put(1,
          DrawableRes.drabelor_social_ratio_9_16);
    }
    if (params.hasAspectRatio(8)) {
      videoRatioMap.put(8,
          DrawableRes.drabelor_social_ratio_3_4);
    }
    if (params.hasAspectRatio(2)) {
      videoRatioMap.put(2,
          DrawableRes.drabelor_social_ratio_1_1);
    }
    if (params.hasAspectRatio(4)) {
      videoRatioMap.put(4,
          DrawableRes.drabelor_social_ratio_16_9);
    }
  }

  /**
   * Dims the button to half opacity as well as disabling it. bindViews and toggleCamera call this
   * depending on lens facing.
   */
  public void disableFlash() {
    flashButton.setEnabled(false);
    flashButton.setAlpha(0.5f);
  }

  /**
   * Only an LcIconView gets its icon changed, but the exporter is notified and the state is
   * announced for accessibility in every case. The camera's flash state itself is not changed
   * here.
   */
  public void doChangeFlashlight(boolean on) {
    if (flashButton instanceof LcIconView) {
      if (on) {
        ((LcIconView) flashButton).setIconText(
            getContext().getString(StringIds.uik_icon_tb_FastOutlined));
      } else {
        ((LcIconView) flashButton).setIconText(
            getContext().getString(StringIds.uik_icon_tb_Flashoff));
      }
    }
    LocalVideoExporter.changeLight(params, on);
    flashButton.announceForAccessibility(on ?
        getContext().getString(StringIds.drabelor_flash_open) :
        getContext().getString(StringIds.drabelor_flash_close));
  }

  /**
   * The ratio, flash and rotate views get listeners unconditionally, so the layout must contain
   * those ids.
   */
  public final void bindViews() {
    ratioButton = findViewById(IdRes2.drabelor_record_ratio);
    flashButton = findViewById(IdRes2.btn_toggle_flash);
    selfTimerIcon = findViewById(IdRes2.drabelor_recorder_self_timer_text);
    shiftSpeedIcon = findViewById(IdRes2.drabelor_recorder_shift_speed_text);
    rotateButton = findViewById(IdRes2.drabelor_record_video_camera_rotate_img);

    modelPicText = findViewById(IdRes2.drabelor_social_modle_pic_textview);
    modelVideoText = findViewById(IdRes2.drabelor_social_modle_video_textview);
    modelPicView = findViewById(IdRes2.drabelor_social_modle_pic_view);
    modelVideoView = findViewById(IdRes2.drabelor_social_modle_video_view);

    ratioButton.setOnClickListener(this);
    flashButton.setOnClickListener(this);
    rotateButton.setOnClickListener(this);

    // In the new UI, the mode layouts stay null and the timer and speed icons get no click
    // listener, which is why the mode setters below null-check.
    if (!RecordUiConfig.isEnableRecordNewUi(params)) {
      modelPicLayout = findViewById(IdRes2.drabelor_social_modle_pic_layout);
      modelVideoLayout = findViewById(IdRes2.drabelor_social_modle_video_layout);
      modelLayout = findViewById(IdRes2.drabelor_social_modle_layout);

      modelPicLayout.setOnClickListener(this);
      modelVideoLayout.setOnClickListener(this);
      selfTimerIcon.setOnClickListener(this);
      shiftSpeedIcon.setOnClickListener(this);
    }

    // The flash starts disabled when the default lens facing is 0.
    if (params.getDefaultLensFacing() == 0) {
      disableFlash();
    }

    // These exposure stats are sent each time bindViews runs, which is once per constructor call.
    UtStatHelper.statExpo("TP_Camera", "show_tab_change", params);
    UtStatHelper.statExpo("TP_Camera", "show_take_photo", params);
  }

  public void enableFlash() {
    flashButton.setEnabled(true);
    flashButton.setAlpha(1f);
  }

  /**
   * Reports a mode tab switch; onClick passes "photo" or "video".
   */
  public final void statTabChange(String type) {
    HashMap<String, String> stat = new HashMap<>();
    stat.put("type", type);
    UtStatHelper.statClick("TP_Camera", "btn_tab_change", stat, params);
  }

  /**
   * Safe to call in the new UI, where speedManager is null.
   */
  public void hideSpeedView() {
    if (speedManager != null) {
      speedManager.hide();
    }
  }

  /**
   * Dispatches on view id. A tap on a view with no matching id does nothing.
   */
  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == IdRes2.btn_toggle_flash) {
      // The flash state is read again after setting it, so the stat "1" means the flash is now on.
      cameraEditor.setFlashOn(!cameraEditor.isFlashOn());
      HashMap<String, String> stat = new HashMap<>();
      stat.put("on", cameraEditor.isFlashOn() ? "1" : "0");
      UtStatHelper.statClick("TP_Camera", "btn_flash", stat, params);
    } else if (id == IdRes2.drabelor_record_ratio) {
      switchVideoRatio();
    } else if (id == IdRes2.drabelor_record_video_camera_rotate_img) {
      toggleCamera();
    } else if (id == IdRes2.drabelor_recorder_shift_speed_text) {
      speedManager.show();
      LocalVideoExporter.onSpeedEntrance(params);
    } else if (id == IdRes2.drabelor_social_modle_pic_layout) {
      // The exporter is notified of the state switch before the record mode string changes; the
      // video branch below follows the same order.
      LocalVideoExporter.switchState(params);
      recordEditor.setRecordMode("record_mode_pic");
      statTabChange("photo");
    } else if (id == IdRes2.drabelor_social_modle_video_layout) {
      LocalVideoExporter.switchState(params);
      recordEditor.setRecordMode("record_mode_video");
      statTabChange("video");
    }
  }

  public void onDestory() {
  }

  /**
   * Only the new UI re-evaluates ratio button visibility on resume, for example after the aspect
   * ratio lock on videoEditor has changed.
   */
  public void onResume() {
    if (RecordUiConfig.isEnableRecordNewUi(params)) {
      setVideoRatioVisibility(true);
    }
  }

  /**
   * The rotate button appears only if the camera reports a front-facing camera, the caller asks
   * for it, and recordCamRotateOff is false.
   */
  public void setCameraFrontVisibility(boolean visible) {
    boolean ok = !params.recordCamRotateOff;
    setViewVisible(rotateButton, cameraEditor.hasFrontFacingCamera() && visible && ok);
  }

  /**
   * recordTimerOff overrides the caller, so passing true still hides the icon when that flag is
   * set.
   */
  public void setCountdownVisibility(boolean visible) {
    if (selfTimerIcon != null) {
      visible = visible && !params.recordTimerOff;
      setViewVisible(selfTimerIcon, visible);
    }
  }

  /**
   * Changes only the enabled state; unlike enableFlash and disableFlash, the opacity is left as it
   * is.
   */
  public void setFlashlightEnabled(boolean enabled) {
    if (flashButton != null) {
      flashButton.setEnabled(enabled);
    }
  }

  public void setModelLayoutVisibility(boolean visible) {
    if (modelLayout != null) {
      setViewVisible(modelLayout, visible);
    }
  }

  public void setModelPicLayoutVisibility(boolean visible) {
    if (modelPicLayout != null) {
      setViewVisible(modelPicLayout, visible);
    }
  }

  /**
   * color is a color resource id, resolved through ContextCompat.getColor, not an ARGB value.
   */
  public void setModelPicTextColor(int color) {
    if (modelPicText != null) {
      modelPicText.setTextColor(ContextCompat.getColor(getContext(), color));
    }
  }

  public void setModelPicViewVisibility(boolean visible) {
    if (modelPicView != null) {
      setViewVisible(modelPicView, visible);
    }
  }

  public void setModelVideoLayoutVisibility(boolean visible) {
    if (modelVideoLayout != null) {
      setViewVisible(modelVideoLayout, visible);
    }
  }

  public void setModelVideoTextColor(int color) {
    if (modelVideoText != null) {
      modelVideoText.setTextColor(ContextCompat.getColor(getContext(), color));
    }
  }

  public void setModelVideoViewVisibility(boolean visible) {
    if (modelVideoView != null) {
      setViewVisible(modelVideoView, visible);
    }
  }

  /**
   * The speed entry flag from params overrides the caller's request.
   */
  public void setSpeedVisibility(boolean visible) {
    if (shiftSpeedIcon != null) {
      visible = !params.isSpeedEntryOff() && visible;
      setViewVisible(shiftSpeedIcon, visible);
    }
  }

  /**
   * Requires speedManager, which exists only when the record new UI is disabled.
   */
  public void setSpeedLevel(int level) {
    speedManager.setSpeedLevel(level);
  }

  /**
   * Sets a drawable on an ImageView or icon text on an LcIconView. For example, setVideoRatio(2)
   * on an ImageView shows the 1:1 drawable. Keys other than 1, 8, 2 and 4, or a view of another
   * type, leave the button unchanged.
   */
  public void setVideoRatio(int ratio) {
    switch (ratio) {
      case 1:
        if (ratioButton instanceof ImageView) {
          ((ImageView) ratioButton).setImageResource(
              DrawableRes.drabelor_social_ratio_9_16);
        } else if (ratioButton instanceof LcIconView) {
          ((LcIconView) ratioButton).setIconText(
              getContext().getString(StringIds.uik_icon_tb_Ninebysixteen));
        }
        break;
      case 8:
        if (ratioButton instanceof ImageView) {
          ((ImageView) ratioButton).setImageResource(DrawableRes.drabelor_social_ratio_3_4);
        } else if (ratioButton instanceof LcIconView) {
          ((LcIconView) ratioButton).setIconText(
              getContext().getString(StringIds.uik_icon_tb_Threequarters));
        }
        break;
      case 2:
        if (ratioButton instanceof ImageView) {
          ((ImageView) ratioButton).setImageResource(DrawableRes.drabelor_social_ratio_1_1);
        } else if (ratioButton instanceof LcIconView) {
          ((LcIconView) ratioButton).setIconText(
              getContext().getString(StringIds.uik_icon_tb_Onetoone));
        }
        break;
      case 4:
        if (ratioButton instanceof ImageView) {
          ((ImageView) ratioButton).setImageResource(
              DrawableRes.drabelor_social_ratio_16_9);
        } else if (ratioButton instanceof LcIconView) {
          ((LcIconView) ratioButton).setIconText(
              getContext().getString(StringIds.uik_icon_tb_Sixteenbynine));
        }
        break;
    }
  }

  /**
   * Every condition must hold for the button to show. For example, if params allows only key 1,
   * videoRatioMap has size 1 and the button is hidden even when visible is true.
   */
  public void setVideoRatioVisibility(boolean visible) {
    //videoEditor.isAspectRatioModeLocked() 锁定时 visible = false
    visible = !videoEditor.isAspectRatioModeLocked()
        && videoRatioMap.size() > 1
        && !ratioSwitchLocked
        && visible;
    visible = visible && !params.recordRatioOff;
    setViewVisible(ratioButton, visible);
  }

  /**
   * The flash is disabled when the current facing is 1 and enabled otherwise, all before the
   * switch happens.
   */
  public void toggleCamera() {
    animateRotateIcon();
    if (cameraEditor.getCameraFacing() == 1) {
      disableFlash();
    } else {
      enableFlash();
    }
    // Read before switchCameraFacing, so the announcement and the stat reflect the facing being
    // switched to: "back" is reported when leaving facing 0.
    boolean isFront = cameraEditor.getCameraFacing() == 0;
    rotateButton.announceForAccessibility(isFront ?
        getContext().getString(StringIds.drabelor_camera_double_click_front) :
        getContext().getString(StringIds.drabelor_camera_double_click_back));
    cameraEditor.switchCameraFacing();
    HashMap<String, String> stat = new HashMap<>();
    stat.put("value", isFront ? "back" : "front");
    UtStatHelper.statClick("TP_Camera", "btn_camera_direction", stat, params);
  }

  /**
   * Uses GONE instead of INVISIBLE, so hidden controls take up no layout space.
   */
  public final void setViewVisible(View view, boolean visible) {
    view.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  /**
   * 图片模式图标
   */
  public View getModelPicView() {
    return modelPicView;
  }

  /**
   * 视频模式图标
   */
  public View getModelVideoView() {
    return modelVideoView;
  }
}
