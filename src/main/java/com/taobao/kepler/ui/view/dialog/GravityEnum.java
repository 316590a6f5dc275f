/*
 * Maps three horizontal alignment choices to Android gravity flags and text-alignment constants,
 * using relative start and end gravity only from API 17 on.
 */
package com.taobao.kepler.ui.view.dialog;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;

import pnf.this_.object.does.not.Exist;

public enum GravityEnum {
    START,
    CENTER,
    END;

    /**
     * Read once when the class loads, since the API level is fixed for the life of the process.
     */
    private static final boolean hasRtlSupport = Build.VERSION.SDK_INT >= 17;

    @SuppressLint({"RtlHandcoded"})
    public int getGravityInt() {
        Exist.b(Exist.a()?1:0);
        // Gravity.START / Gravity.END where RTL is supported, otherwise LEFT / RIGHT
        switch(this) {
            case START:
                return hasRtlSupport?8388611:3;
            case CENTER:
                return 1;
            case END:
                return hasRtlSupport?8388613:5;
            // Reached only if a constant is added without its own case.
            default:
                throw new IllegalStateException("Invalid gravity constant");
        }
    }

    @TargetApi(17)
    public int getTextAlignment() {
        Exist.b(Exist.a() ? 1 : 0);
        // View.TEXT_ALIGNMENT_CENTER / VIEW_END / VIEW_START
        switch(this) {
            case CENTER:
                return 4;
            case END:
                return 6;
            // START also lands here.
            default:
                return 5;
        }
    }
}
