/*
 * Static helpers that turn a Context into an Activity, into its Intent, or into one of the
 * activity subclasses the app uses. Only getActivity unwraps ContextWrapper layers; the other
 * lookups test or cast the given context directly.
 */
package com.taobao.kepler.video.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;

import com.taobao.kepler.ui.utils.ZtcDialogHelper;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * Activity 上下文获取辅助类
 */
@Deprecated
public class ContextHelper {


    public static Intent getIntentExtra(Context context) {
        if (context instanceof Activity) {
            return ((Activity) context).getIntent();
        }
        // Unlike getIntent, a non-Activity context yields an empty Intent rather than null, so
        // callers can read extras without a null check.
        return new Intent();
    }


    public static Intent getIntent(Context context) {
        if (context instanceof Activity) {
            return ((Activity) context).getIntent();
        }
        return null;
    }

    public static Activity getActivity(Context context) {
        // Walks base contexts: a ContextThemeWrapper around an Activity yields that Activity. An
        // Application is a wrapper but not an Activity, so its base is followed and the loop ends
        // with null at a non-wrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static AppCompatActivity getCompatActivity(Context context) {
        // No unwrapping happens here, so a wrapped AppCompatActivity gives null.
        if (context instanceof AppCompatActivity) {
            return (AppCompatActivity) context;
        }
        return null;
    }


    public static RxAppCompatActivity getRxActivity(Context context) {
        // Unchecked cast: a context that is not an RxAppCompatActivity throws ClassCastException,
        // and null is returned as null.
        return (RxAppCompatActivity) context;
    }

    /**
     * The context must be a kepler BaseActivity, otherwise the cast throws.
     */
    public static com.taobao.kepler.ui.activity.BaseActivity getBaseActivity(Context context) {
        return (com.taobao.kepler.ui.activity.BaseActivity) context;
    }

    public static ZtcDialogHelper getDialogHelper(Context context) {
        // Same cast as getBaseActivity, then the helper is read from it, so a null context throws
        // NullPointerException.
        return ((com.taobao.kepler.ui.activity.BaseActivity) context).getDialogHelper();
    }
}
