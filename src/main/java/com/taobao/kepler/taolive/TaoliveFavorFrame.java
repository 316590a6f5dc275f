/*
 * Inflates a favor layout into a given stub and keeps adding favors to it once a second until the
 * activity finishes or onDestroy runs.
 */
package com.taobao.kepler.taolive;

import android.app.Activity;
import android.content.Context;
import android.view.ViewStub;

import com.taobao.kepler.R;
import com.taobao.kepler.video.util.ContextHelper;
import com.taobao.kepler.debug.component.BaseFrame;
import com.taobao.taolivesdktest.view.FavorLayout;

public class TaoliveFavorFrame extends BaseFrame{

  public TaoliveFavorFrame(Context context) {
    super(context);
  }

  @Override
  public void onCreateView(ViewStub stub) {
    // A null stub inflates nothing and leaves favorLayout null.
    if (stub != null) {
      stub.setLayoutResource(R.layout.taolive_frame_favor);
      favorLayout = (FavorLayout) stub.inflate();
      startFavorAni();
    }
  }
  FavorLayout favorLayout;
  private Runnable favorRunnable;

  public void startFavorAni(){
    // Reschedules itself after each tick, so one postDelayed starts a loop; keeping the same
    // instance lets stopFavorAni remove the pending post.
    favorRunnable = new Runnable() {
      @Override
      public void run() {
        favorLayout.addFavor(2);
        if(favorLayout != null){
          Activity activity = ContextHelper.getActivity(favorLayout.getContext());
          if(!activity.isFinishing()){
            favorLayout.postDelayed(this,1000);
          }
        }
      }
    };
    favorLayout.postDelayed(favorRunnable,1000);
  }

  @Override
  public void onDestroy() {
    // Stops the loop before destroying the layout so no tick fires on it afterwards.
    stopFavorAni();
    if(favorLayout != null) favorLayout.destroy();
  }

  private void stopFavorAni(){
    if(favorLayout != null){
      favorLayout.removeCallbacks(favorRunnable);
    }
  }
}
