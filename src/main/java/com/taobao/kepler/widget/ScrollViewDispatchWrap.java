/*
 * Wraps its content in a FrameLayout that calls KeplerUtils.closeInputMethod on itself whenever a
 * touch gesture starts inside it. The event is then dispatched as usual, so its children still
 * receive every touch.
 */
package com.taobao.kepler.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;

import com.taobao.kepler.utils.KeplerUtils;

import org.jetbrains.annotations.Nullable;

public class ScrollViewDispatchWrap extends FrameLayout {


    public ScrollViewDispatchWrap(@NonNull Context context) {
        super(context);
    }

    public ScrollViewDispatchWrap(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewDispatchWrap(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first finger down of a gesture makes the call, so later moves and ups don't
        // repeat it; the event itself is never consumed here.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            KeplerUtils.closeInputMethod(this);
        }
        return super.dispatchTouchEvent(ev);
    }
}
