/*
 * Listens for connectivity broadcasts. When the device is off Wi-Fi, audio is playing and the top
 * BaseActivity has no dialog showing, it pauses the player and asks in that activity's dialog
 * whether to continue. The two button listeners call back into resumePlayback or dismissDialog.
 * Both of those methods use the activity stored when the prompt was shown.
 */
package com.taobao.kepler.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.taobao.kepler.MediaAudioPlayerService;
import com.taobao.kepler.common.AppResources;
import com.taobao.kepler.ui.activity.BaseActivity;
import com.taobao.kepler.utils.SysUtils;

public class NetworkChangeReceiver extends BroadcastReceiver {

  /**
   * Assigned only when a prompt is shown. resumePlayback and dismissDialog dereference it, so they
   * are only valid after that point.
   */
  private BaseActivity activity;

  @Override
  public void onReceive(final Context context, Intent intent) {
    // Looked up on every broadcast so an activity from an earlier broadcast is never reused;
    // the field is only replaced when a new prompt is shown.
    BaseActivity activity = null;
    if (ActivityUtils.getTopActivity() instanceof BaseActivity) {
      try {
        // getTopActivity is called a second time here, so the cast covers a top activity that
        // changed after the instanceof check. Any failure simply drops this broadcast.
        activity = (BaseActivity) ActivityUtils.getTopActivity();
      } catch (Throwable ignore) {
        return;
      }
    }
    if (activity != null) {
      // An open dialog blocks a second prompt, so repeated broadcasts do not stack dialogs. A
      // missing player instance also skips the prompt, which keeps the later getInstance calls
      // from returning null.
      if (!activity.getDialog().isShowing()
          && MediaAudioPlayerService.Companion.getInstance() != null) {
        boolean isWifi = SysUtils.isWifi(context);
        boolean isPlaying = MediaAudioPlayerService.Companion.getInstance().isPlaying();
        // 非 Wi-Fi 网络下正在播放时先暂停，再询问是否继续播放
        if (!isWifi && isPlaying) {
          MediaAudioPlayerService.Companion.getInstance().pause();
          // Stored before confirm is called, so both button callbacks act on the activity that
          // shows this dialog.
          this.activity = activity;
          activity.getDialog().confirm("注意", context.getString(AppResources.Strings.audio_tip_when_network_change),
              "继续播放", ResumePlaybackListener.create(this), "取消", CancelPlaybackListener.create(this));
        }
      }
    }
  }

  /**
   * Restarts the player that onReceive paused, then closes the prompt.
   */
  void resumePlayback() {
    MediaAudioPlayerService.Companion.getInstance().start();
    activity.getDialog().dismiss();
  }

  void dismissDialog() {
    activity.getDialog().dismiss();
  }
}
