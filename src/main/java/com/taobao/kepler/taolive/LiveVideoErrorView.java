/*
 * Video container that logs when errors are shown and hidden, and shows a network-down message
 * when an error comes while the network is off.
 */
package com.taobao.kepler.taolive;

import android.content.Context;
import android.util.Log;

import com.taobao.kepler.utils.SysUtils;
import com.taobao.taolive.sdk.ui.video.LiveVideoContainer;

public class LiveVideoErrorView extends LiveVideoContainer {
  private static final String logTag = LiveVideoErrorView.class.getSimpleName();

  public LiveVideoErrorView(Context context){
    super(context);
    this.context = context;

  }

  @Override
  public void hideVideoError(){
    Log.e(logTag,"hide video error");
    super.hideVideoError();

  }

  @Override
  public void showVideoError(boolean bLandscape, int errorCode){
    Log.e(logTag,"showVideoError " + bLandscape + " " + errorCode);
    if(SysUtils.isNetDown(context)){
      setVideoErrorText("网络断开,错误码为", "");
    }
    super.showVideoError(bLandscape, errorCode);
    // Reset after the parent has shown the error, so the network text applies only to this call.
    setVideoErrorText("", "");


  }
  private Context context;


}
