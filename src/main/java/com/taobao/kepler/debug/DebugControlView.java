/*
 * A floating debug badge that shows a label and colours for the current environment, drags its
 * host window with the finger, and opens DebugActivity on a quick tap. init builds a single
 * TextView child. onTouchEvent records where in the view the finger went down. On move and up it
 * asks DebugFloatWindow to place the window at the raw finger position, minus that offset and
 * minus the top of the visible frame.
 */
package com.taobao.kepler.debug;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.taobao.kepler.R;
import com.taobao.kepler.utils.DisplayUtils;
import com.taobao.kepler.utils.EnvironmentSwitcher;
import com.taobao.kepler.utils.TVUtils;

public class DebugControlView extends FrameLayout {
    /**
     * These three arrays are all indexed by EnvironmentSwitcher.getCurrentEnvIndex(), so that
     * index must be 0, 1 or 2 or init throws.
     */
    private static final String[] envList = new String[]{"线上环境", "预发环境", "测试环境"};
    private static final int[] bgColor = new int[]{Color.rgb(255, 69, 0), Color.rgb(255, 140, 0), Color.rgb(34, 139, 34)};
    private static final int[] tvColor = new int[]{Color.rgb(245, 255, 250), Color.rgb(245, 255, 250), Color.rgb(245, 255, 250)};
    /**
     * Time of the last ACTION_DOWN, compared on ACTION_UP to tell a tap from a drag.
     */
    private long mTimeDown = 0l;
    /**
     * Touch x position
     */
    float mTouchX;
    /**
     * Touch y position
     */
    float mTouchY;
    /**
     * Touch down x position in view
     */
    float mTouchViewX;
    /**
     * Touch down y position in view
     */
    float mTouchViewY;

    public DebugControlView(@NonNull Context context) {
        super(context);

        init();
    }

    public DebugControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public DebugControlView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    public void init() {
        TextView textView = new TextView(getContext());
        int env = EnvironmentSwitcher.getCurrentEnvIndex();
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
        textView.setTextColor(tvColor[env]);
        textView.setText("");
        textView.append(envList[env]);
        textView.append("\n");
        textView.append("调试入口");
        textView.setBackgroundColor(bgColor[env]);
        TVUtils.setLeftDrawable(textView, R.drawable.debug_icon);
        textView.setCompoundDrawablePadding(DisplayUtils.dp2px(5));
        int paddingY = DisplayUtils.dp2px(3);
        // Horizontal padding is three times the vertical: with 3dp this gives 9dp left and right,
        // 3dp top and bottom.
        textView.setPadding(paddingY*3, paddingY, paddingY*3, paddingY);

        // -2 is WRAP_CONTENT for both width and height.
        addView(textView, -2, -2);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Rect frame = new Rect();
        getWindowVisibleDisplayFrame(frame);
        // The top of the visible display frame is subtracted from raw y, so y is measured from
        // below the status bar.
        final int statusBarHeight = frame.top;
        mTouchX = event.getRawX();
        mTouchY = event.getRawY() - statusBarHeight;

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mTimeDown = System.currentTimeMillis();
            mTouchViewX = event.getX();
            mTouchViewY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Example: raw (300, 500), frame top 50 and a grab point of (20, 10) in the view give
            // a window location of (280, 440). This keeps the grabbed point under the finger.
            float moveX = mTouchX - mTouchViewX;
            float moveY = mTouchY - mTouchViewY;
            DebugFloatWindow.getInstance().updateBayWinLoc(moveX, moveY);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float upXinScreen = mTouchX - mTouchViewX;
            float upYinScreen = mTouchY - mTouchViewY;
            DebugFloatWindow.getInstance().updateBayWinLoc(upXinScreen, upYinScreen);

            // Counts as a tap only if down to up took less than the tap timeout, however far the
            // finger moved.
            if (System.currentTimeMillis() - mTimeDown < ViewConfiguration.getTapTimeout()) {
                Intent intent = new Intent(getContext(), DebugActivity.class);
                // NEW_TASK lets startActivity work even when the view's context is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        }

        // Consuming every event keeps the move and up events of the gesture coming to this view.
        return true;
    }
}
