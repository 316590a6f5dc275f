/*
 * Root layout that, before normal dispatch, also hands touches to switch_product and
 * limitLinearLayout when the touch's screen X lies within switch_product's measured width.
 */
package com.taobao.kepler.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.taobao.kepler.R;

public class ZTHomeRootView extends RelativeLayout {
    public ZTHomeRootView(Context context) {
        super(context);
    }

    public ZTHomeRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZTHomeRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View switchProductView = findViewById(R.id.switch_product);
        // For example, with switch_product 120px wide, a touch at raw X 80 reaches both views and
        // then super, so they may see it twice. A touch at X 150 only takes the normal path.
        if (null != switchProductView && event.getRawX() < switchProductView.getMeasuredWidth()) {
            switchProductView.dispatchTouchEvent(event);
            View view = findViewById(R.id.limitLinearLayout);
            if (null != view) {
                view.dispatchTouchEvent(event);
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
