/*
 * Container that stacks the video view and the control layer, and turns a tap into showing or
 * hiding the controls.
 */
package com.taobao.kepler.video.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class PlayerRootView extends FrameLayout  {

    public PlayerRootView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public PlayerRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for ACTION_DOWN is what lets this view receive the rest of the gesture.
        // On ACTION_UP the controls for the current mode are toggled, which requires the context
        // to be an Activity.
        if(event.getAction() != MotionEvent.ACTION_DOWN){
            if(event.getAction() == MotionEvent.ACTION_UP){
                VControl.getPlayerView().toggleVisibility(VControl.isFull((Activity) getContext()));
            }
            return super.onTouchEvent(event);
        }
        return true;

    }
}
