// Stand-in for the TMS widget's touch reporter (com.taobao.themis.widget.TouchReporter): a click on a
// widget instance goes to the log (analytics is not uploaded).
package com.taobao.themis.widget;

import android.util.Log;

import tms.TMSInstance;

public class TouchReporter {
    public static void commitTouch(TMSInstance instance) {
        Log.i("TouchReporter", "widget touch " + instance);
    }
}
