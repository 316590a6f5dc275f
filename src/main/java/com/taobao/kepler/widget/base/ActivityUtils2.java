/*
 * Finds the Activity behind a context and offers lookups on it that fall back to null or to a
 * fresh object when there is no activity, or no BaseActivity. getActivity walks the ContextWrapper
 * chain; each other helper calls it, often more than once per call.
 */
package com.taobao.kepler.widget.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.taobao.kepler.event3.SubscriptionGroup;
import com.taobao.kepler.ui.activity.BaseActivity;
import app.activitystatus.ActivityStatusDispatcher;
import com.taobao.kepler.utils.DialogHelper;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public class ActivityUtils2 {
    // Unwraps nested ContextWrappers until an Activity is found.
    public static Activity getActivity(Context context){
        // The loop returns the first Activity in the chain; it returns null for a null context, or
        // once a base context is not a ContextWrapper.
        while (context instanceof ContextWrapper){
            if(context instanceof Activity){
                return (Activity)context;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }
        return null;

    }

    public static RxAppCompatActivity getRxActivity(Context context) {
        // The cast throws ClassCastException when the activity found is not an
        // RxAppCompatActivity; a null result passes through as null.
        return (RxAppCompatActivity) getActivity(context);
    }


    public static BaseActivity getBaseActivity(Context context) {
        return getActivity(context)!=null && (getActivity(context) instanceof  BaseActivity)?
                (BaseActivity) getActivity(context):null;
    }

    public static Intent getIntentExtra(Context context) {
        // Without an activity an empty Intent is returned, so callers reading extras get their
        // default values instead of a null pointer.
        return getActivity(context) != null ? getActivity(context).getIntent() :  new Intent();
    }

    public static DialogHelper getDialog(Context context) {
        return getBaseActivity(context) != null ?  getBaseActivity(context).getDialog():  null;
    }

    public static SubscriptionGroup getSubSets(Context context) {
        // In the fallback, getSubSets and getChangeSets each build a new instance on every call,
        // so separate calls never share it.
        return getBaseActivity(context) != null ?  getBaseActivity(context).getSubSets():  new SubscriptionGroup();
    }

    public static ActivityStatusDispatcher getChangeSets(Context context) {
        return getBaseActivity(context) != null ?  getBaseActivity(context).getChangeSets():  new ActivityStatusDispatcher();
    }
}
