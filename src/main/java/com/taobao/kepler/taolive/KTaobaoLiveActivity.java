/*
 * Hosts the live room screen, reached through the ARouter path on the class, with a
 * KTaobaoLiveRoot as its whole content. onCreate tags the page with whether it is live and
 * registers a connectivity receiver that onDestroy unregisters, so the two calls must stay paired.
 * The receiver keeps a static network state and shows a toast only when the network drops.
 */
package com.taobao.kepler.taolive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.taobao.kepler.ui.activity.BaseActivity;
import com.taobao.kepler.ui.activity.baseactivity.KActivityStatus;
import com.taobao.kepler.utils.SysUtils;
import com.taobao.kepler.widget.base.ActivityUtils2;

@Route(path = "/taolive/liveroom")
public class KTaobaoLiveActivity extends BaseActivity{
  private static final String TAG = KTaobaoLiveActivity.class.getSimpleName();
  /**
   * Defaults to live when no value is injected; it drives the isLiving page property set in
   * onCreate.
   */
  @Autowired
  public boolean isLive = true;

  @Autowired
  public long liveId;

  @Autowired
  public long userId;


  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    KTaobaoLiveRoot liveRoot = new KTaobaoLiveRoot(this);
    setContentView(liveRoot);
    if(isLive){
      pageProperties("isLiving","1");
    }else{
      pageProperties("isLiving","-1");
    }
    mLiveReceiver = new LiveReceiver();
    IntentFilter filter = new IntentFilter();
    filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    registerReceiver(mLiveReceiver, filter);
  }
  LiveReceiver mLiveReceiver;

  @Override
  protected void onDestroy() {
    super.onDestroy();
    unregisterReceiver(mLiveReceiver);
  }

  public static class LiveReceiver extends BroadcastReceiver {
    public enum  NetStatus{
      NONE, WIFI, MOBILE
    }
    /**
     * Static, so one value is shared by every receiver and outlives a single activity; it starts
     * as WIFI, so a first broadcast with no network shows the toast.
     */
    public static NetStatus networkStatus = NetStatus.WIFI;
    @Override
    public void onReceive(Context context, Intent intent) {
      // Acts only for broadcasts delivered to this activity, and then only while it is resumed.
      if(context == null || !(context instanceof KTaobaoLiveActivity)){
        return;
      }
      BaseActivity activity = ActivityUtils2.getBaseActivity(context);
      if(activity.mActivityStatus != KActivityStatus.ACTIVITY_RESUME){
        return;
      }
      ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo info = manager.getActiveNetworkInfo();
      if(info != null && info.isAvailable()){
        Log.e(TAG ,"network use wifi " + SysUtils.isWifi(context));
        if(SysUtils.isWifi(context)){
          networkStatus = NetStatus.WIFI;
        }else{
          if(networkStatus != NetStatus.MOBILE){
            networkStatus = NetStatus.MOBILE;
          }
        }
      }else{
        Log.e(TAG,"network none");
        // Only the change into NONE shows the toast, so repeated disconnect broadcasts stay quiet
        // until the network has come back.
        if(networkStatus != NetStatus.NONE){
          Toast.makeText(context, "当前网络断开，请检查网络", Toast.LENGTH_SHORT).show();
          networkStatus = NetStatus.NONE;
        }
      }
    }
  }
}
