/*
 * Finds the process's Application through reflection and derives app identifiers from its string
 * resources. Each getter is synchronized on the class and caches its first result in a static
 * field, so each resource is read once per process. getTTID builds on getChannelNumber, which,
 * like the other resource getters, needs getApplication to have found an Application.
 */
package com.taobao.kepler;

import android.app.Application;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ApplicationHelper {
  private static Application application;
  private static String channelNumber;
  private static String buildNumber;
  private static String ttid;
  private static String logEnable;

  public synchronized static Application getApplication() {
    // If reflection fails, loadApplication returns null and the field stays null, so the next call
    // tries again.
    if (application == null) {
      application = loadApplication();
    }
    return application;
  }

  // Reads the current Application from ActivityThread via reflection
  private static Application loadApplication() {
    Application application = null;
    try {
      Class threadClz = Class.forName("android.app.ActivityThread");
      Method threadMethod = threadClz.getDeclaredMethod("currentActivityThread");
      Field field = threadClz.getDeclaredField("mInitialApplication");
      field.setAccessible(true);
      Object threadObj = threadMethod.invoke(null);
      application = (Application) field.get(threadObj);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return application;
  }

  public static synchronized String getBuildNumber(){
    if(buildNumber == null){
      buildNumber = getApplication().getString(R.string.build_number);
      // An empty resource is replaced by the placeholder and cached, so later calls return it
      // without rereading.
      if(TextUtils.isEmpty(buildNumber)){
        buildNumber = "unknow";
      }
    }
    return buildNumber;
  }


  public static  synchronized String getChannelNumber(){
    if(channelNumber == null){
      // The channel number comes from the ttid string resource.
      channelNumber = getApplication().getString(R.string.ttid);
      if(TextUtils.isEmpty(channelNumber)){
        channelNumber = "unknow";
      }
    }
    return channelNumber;
  }

  public static synchronized String getTTID() {
    if (ttid == null) {
      ttid = String.format("%s@alimama_android_%s", getChannelNumber(), "1.5.0");
    }
    return ttid;
  }

  public static synchronized boolean isLogEnable(){
    if(logEnable == null){
      logEnable = getApplication().getString(R.string.log_enable);
    }
    // Only the raw string is cached; any nonempty value other than "0", such as "1" or "true",
    // turns logging on.
    return !TextUtils.isEmpty(logEnable) && !"0".equals(logEnable);
  }

}
