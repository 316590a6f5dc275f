/*
 * Declares the page-flow controller contract. A controller holds DrabelorParams parsed from an
 * Intent and checks whether an activity is the flow's entrance. It moves forward through a
 * workflow or to an explicit URL, pops activities, and exposes a callback for activity results.
 * ControllerHolder keeps one shared implementation, built as AppLifeCycleManager.
 */
package app.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.taobao.drabelor.business.common.model.DrabelorParams;

public interface Controller {
    /**
     * ControllerHolder calls this on every getInstance call, passing the caller's activity.
     */
    void update(Activity activity);

    void initParams(Intent intent);

    void updateParams(DrabelorParams model);

    DrabelorParams getParams();

    boolean isDestroyed();

    boolean isEntranceActivity(Activity activity);

    boolean isGrapStructure();

    boolean hasScene();

    void popAll(Intent intent);

    boolean next(Bundle bundle);

    void nextTo(String url, Bundle bundle);

    void nextTo(String url, Bundle bundle, String tag);

    void nextTo(String url, Bundle bundle, int requestCode);

    void nextTo(String url, Bundle bundle, int requestCode, String tag);

    void nextTo(String url, Bundle bundle,int[] flags);

    void nextTo(Fragment fragment, String url, Bundle bundle, int requestCode);

    void nextTo(Fragment fragment, String url, Bundle bundle, int requestCode, String tag);

    boolean next(Bundle bundle, String currentTag);

    boolean next(Bundle bundle, String currentTag, int direction);

    boolean next(Bundle bundle, String currentTag, int direction, Fragment fragment);

    void destroySelf();

    String  getEntranceInternal(Activity activity, String url);

    ControllerCallback getControllerCallback();
}
