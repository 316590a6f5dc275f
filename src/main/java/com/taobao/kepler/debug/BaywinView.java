/*
 * Draws the contents of the debug overlay and turns touches into window moves and mode changes. A
 * center menu icon, a close icon at top-right and four edge icons are stacked in one FrameLayout,
 * and setDebugMode swaps which are visible and which icon set the edges show. Dragging moves the
 * window through BayWinManager, and a short tap flips between the compact menu mode and the larger
 * select mode. Clicks on the edge icons either enter a sub-mode or run debug actions. Mode lives
 * in BayWinManager.mDebugMode, which each handler reads before acting and updates alongside the
 * visuals.
 */
package com.taobao.kepler.debug;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.taobao.kepler.R;
import com.taobao.kepler.network.request.FindpagedtraininglistbyproducttypeRequest;
import com.taobao.kepler.network.request.FindrelationtraininglistbyoriginidRequest;
import com.taobao.kepler.network.request.FindtraininglistbatchRequest;
import com.taobao.kepler.network.request.FindtraininglistoffurturdaysRequest;
import com.taobao.kepler.network.request.GetcoursedetailbyidRequest;
import com.taobao.kepler.network.request.MtopKeplerTrainingserviceGettrainingdetailbyidRequest;
import com.taobao.kepler.utils.DensityUtils;

public class BaywinView extends FrameLayout implements View.OnClickListener {

    @SuppressWarnings("unused")
    private final static String TAG = BaywinView.class.getSimpleName();
    private ImageView mMenu;
    private ImageView mClose;
    private ImageView mLeft;
    private ImageView mTop;
    private ImageView mRight;
    private ImageView mBottom;

    /**
     * mTouchViewX/Y hold the finger's offset inside this view at ACTION_DOWN; mTouchX/Y hold its
     * latest screen position with the status bar height removed.
     */
    float mTouchViewX, mTouchViewY, mTouchX, mTouchY;

    /**
     * Time of the last ACTION_DOWN, used to tell a tap from a drag.
     */
    private long mTimeDown = 0;

    public BaywinView(Context context) {
        super(context);
        init();
    }

    private void init() {
        //menu
        mMenu = new ImageView(getContext());
        mMenu.setImageResource(R.drawable.debug_menu);
        // The menu icon gets no click listener, so its touches fall through to this view's
        // onTouchEvent, which treats a short one as a tap.
        mMenu.setScaleType(ImageView.ScaleType.FIT_CENTER);

        //close
        mClose = new ImageView(getContext());
        mClose.setImageResource(R.drawable.debug_close);
        mClose.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mClose.setOnClickListener(this);

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.RIGHT | Gravity.TOP;
        addView(mClose, params);
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        // Children added later draw above earlier ones, so the edge icons sit over the menu icon
        // and the close icon lies beneath everything.
        addView(mMenu, params);

        mLeft = new ImageView(getContext());
        mLeft.setImageResource(R.drawable.debug_left);
        mLeft.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mLeft.setOnClickListener(this);
        mTop = new ImageView(getContext());
        mTop.setImageResource(R.drawable.debug_top);
        mTop.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mTop.setOnClickListener(this);
        mRight = new ImageView(getContext());
        mRight.setImageResource(R.drawable.debug_right);
        mRight.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mRight.setOnClickListener(this);
        mBottom = new ImageView(getContext());
        mBottom.setImageResource(R.drawable.debug_bottom);
        mBottom.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mBottom.setOnClickListener(this);
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        addView(mLeft, params);
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        addView(mTop, params);
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        addView(mRight, params);
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        addView(mBottom, params);

        // Starts in menu mode with the edge icons hidden.
        setDebugMode(BayWinManager.DEBUG_MENU);
    }

    @SuppressWarnings("deprecation")
    public void setDebugMode(int mode) {
        // Mode values other than the four constants leave the view unchanged.
        if (mode == BayWinManager.DEBUG_SELECT) {
            mLeft.setVisibility(VISIBLE);
            mTop.setVisibility(VISIBLE);
            mRight.setVisibility(VISIBLE);
            mBottom.setVisibility(VISIBLE);
            // Resetting the default icons undoes the sets a left or top sub-mode swapped in.
            mLeft.setImageResource(R.drawable.debug_left);
            mTop.setImageResource(R.drawable.debug_top);
            mRight.setImageResource(R.drawable.debug_right);
            mBottom.setImageResource(R.drawable.debug_bottom);

            mMenu.setVisibility(INVISIBLE);
        } else if (mode == BayWinManager.DEBUG_MENU) {
            mLeft.setVisibility(INVISIBLE);
            mTop.setVisibility(INVISIBLE);
            mRight.setVisibility(INVISIBLE);
            mBottom.setVisibility(INVISIBLE);

            mMenu.setVisibility(VISIBLE);
        } else if (mode == BayWinManager.DEBUG_LEFT_SELECT) {

            mMenu.setVisibility(INVISIBLE);

            mLeft.setVisibility(VISIBLE);
            mTop.setVisibility(VISIBLE);
            mRight.setVisibility(VISIBLE);
            mBottom.setVisibility(VISIBLE);
            mLeft.setImageResource(R.drawable.debug_l_left);
            mTop.setImageResource(R.drawable.debug_l_top);
            mRight.setImageResource(R.drawable.debug_l_right);
            mBottom.setImageResource(R.drawable.debug_l_bottom);
        } else if (mode == BayWinManager.DEBUG_TOP_SELECT) {
            mMenu.setVisibility(INVISIBLE);

            mLeft.setVisibility(VISIBLE);
            mTop.setVisibility(VISIBLE);
            mRight.setVisibility(VISIBLE);
            mBottom.setVisibility(VISIBLE);
            mLeft.setImageResource(R.drawable.debug_t_left);
            mTop.setImageResource(R.drawable.debug_t_top);
            mRight.setImageResource(R.drawable.debug_t_right);
            mBottom.setImageResource(R.drawable.debug_t_bottom);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = true;
        Rect frame = new Rect();
        getWindowVisibleDisplayFrame(frame);
        // The top of the visible frame is taken as the status bar height, so y values share the
        // window's coordinate space below it.
        int statusBarHeight = frame.top;

        mTouchX = event.getRawX();
        mTouchY = event.getRawY() - statusBarHeight;

        // Returning true from ACTION_DOWN without calling super claims the gesture, so the
        // following moves and the up arrive here.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mTimeDown = System.currentTimeMillis();
            mTouchViewX = event.getX();
            mTouchViewY = event.getY();
        } else {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // The window origin is the finger position minus the grab offset: pressing at (20,
                // 30) inside the view, then dragging to raw (500, 900) with a 60px status bar,
                // puts the window at (480, 810).
                float xInScreen = mTouchX - mTouchViewX;
                float yInScreen = mTouchY - mTouchViewY;
                BayWinManager.getInstance().updateBayWinLoc(xInScreen, yInScreen);

            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                float xInScreen = mTouchX - mTouchViewX;
                float yInScreen = mTouchY - mTouchViewY;
                // The final position is applied on release too; for a tap without movement it
                // matches the current one.
                BayWinManager.getInstance().updateBayWinLoc(xInScreen, yInScreen);

                // Only the time since ACTION_DOWN decides a tap, not the distance moved, so a fast
                // flick also counts.
                if (System.currentTimeMillis() - mTimeDown < ViewConfiguration.getTapTimeout()) {
                    onTouchClick();
                }
            }
            result = super.onTouchEvent(event);
        }
        return result;
    }

    private void onTouchClick() {
        // Menu mode grows the window to 120dp to fit the edge icons; any other mode, select or a
        // sub-mode, returns to menu mode at 60dp. The -1 coordinates keep the window where it is.
        if (BayWinManager.getInstance().mDebugMode == BayWinManager.DEBUG_MENU) {
            BayWinManager.getInstance().mDebugMode = BayWinManager.DEBUG_SELECT;
            setDebugMode(BayWinManager.DEBUG_SELECT);
            BayWinManager.getInstance().updateBayWinLoc(-1f, -1f, DensityUtils.dp2px(120f),
                    DensityUtils.dp2px(120f));
        } else {
            BayWinManager.getInstance().mDebugMode = BayWinManager.DEBUG_MENU;
            setDebugMode(BayWinManager.DEBUG_MENU);
            BayWinManager.getInstance().updateBayWinLoc(-1f, -1f, DensityUtils.dp2px(60f),
                    DensityUtils.dp2px(60f));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.equals(mLeft)) {
            // Left and top only act in plain select mode; once a sub-mode is chosen, further
            // clicks on these icons do nothing.
            if (BayWinManager.getInstance().mDebugMode == BayWinManager.DEBUG_SELECT) {
                BayWinManager.getInstance().mDebugMode = BayWinManager.DEBUG_LEFT_SELECT;
                setDebugMode(BayWinManager.DEBUG_LEFT_SELECT);
            }
        } else if (v.equals(mTop)) {
            if (BayWinManager.getInstance().mDebugMode == BayWinManager.DEBUG_SELECT) {
                BayWinManager.getInstance().mDebugMode = BayWinManager.DEBUG_TOP_SELECT;
                setDebugMode(BayWinManager.DEBUG_TOP_SELECT);
            }
        } else if (v.equals(mRight)) {
            //测试
            MtopDebugHelper.mtopDebug(
                    new FindrelationtraininglistbyoriginidRequest().getAPI_NAME());
            // Together with the call above, right passes six request API names one by one to
            // MtopDebugHelper.mtopDebug; GetcoursedetailbyidRequest's name is read from its field
            // rather than a getter.
            MtopDebugHelper.mtopDebug(
                    new MtopKeplerTrainingserviceGettrainingdetailbyidRequest().getAPI_NAME());
            MtopDebugHelper.mtopDebug(
                    new FindtraininglistoffurturdaysRequest().getAPI_NAME());
            MtopDebugHelper.mtopDebug(
                    new GetcoursedetailbyidRequest().API_NAME);
            MtopDebugHelper.mtopDebug(
                    new FindtraininglistbatchRequest().getAPI_NAME());
            MtopDebugHelper.mtopDebug(
                    new FindpagedtraininglistbyproducttypeRequest().getAPI_NAME());

        } else if (v.equals(mBottom)) {
            // Bottom runs DebugUtils.debug before starting the debug activity from this view's
            // context.
            DebugUtils.debug();
            DebugUtils.startActivity(getContext());
        } else if (v.equals(mClose)) {
            // Close runs the exporter's finish step and then only removes the window; the views
            // stay attached to the root layout.
            DebugDatabaseExporter.getInstance().onFinisih();
            BayWinManager.getInstance().hideBayWin();
        }
    }

}
