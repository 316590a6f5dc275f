/*
 * Serves as a pull-to-refresh header for PtrFrameLayout, showing a logo and a status text. When a
 * refresh begins it shows the loading drawable and starts a Handler loop that changes the text
 * every 100 ms. On reset it restores the pull drawable and the resting text and removes all
 * pending posts. mIsRunning makes repeated begin or reset calls harmless. setBlueStyle picks which
 * drawable pair start and stop use.
 */
package com.taobao.kepler.ui.view.refresh;

import in.srain.cube.views.ptr.PtrUIHandler;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.resources.DrawableIds;
import app.resources2.LayoutIds;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class UniversalHeader extends FrameLayout implements PtrUIHandler {
    static private final String TAG = "UniversalHeader";

    /**
     * These fields are filled by ButterKnife.bind in the constructor, from the inflated header
     * layout.
     */
    @BindView(2043)
    ImageView refreshLogo;
    @BindView(2044)
    TextView refreshText;

    private final View view;
    private int index;
    /**
     * Created with no Looper argument, so it posts to the Looper of the thread that builds the
     * view.
     */
    Handler handler = new Handler();
    public static final int DELAY_MILLIS_INTERVAL = 100;

    private Drawable pullToLoadDrawable;
    private Drawable loadingDrawable;

    private final Drawable pullToLoadDrawableBlue;
    private final Drawable loadingDrawableBlue;
    private final Drawable pullToLoadDrawableGray;
    private final Drawable loadingDrawableGray;

    /**
     * Increments before choosing the text, then reposts itself, so it runs until stop removes it.
     * The first tick, 100 ms after start, makes index 1 and shows two dots, followed by three,
     * then one, and so on.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            index += 1;
            switch (index % 3) {
                case 0:
                    refreshText.setText("加载中.");
                    break;
                case 1:
                    refreshText.setText("加载中..");
                    break;
                case 2:
                    refreshText.setText("加载中...");
                    break;
            }
            handler.postDelayed(this, DELAY_MILLIS_INTERVAL);
        }
    };

    public UniversalHeader(Context context) {
        this(context, null);
    }

    public UniversalHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UniversalHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        view = LayoutInflater.from(getContext()).inflate(LayoutIds.refresh_header_layout, this);
        // Binding right after inflation makes refreshLogo and refreshText non-null before start or
        // stop can run.
        ButterKnife.bind(this, view);
        pullToLoadDrawableBlue = ContextCompat.getDrawable(getContext(), DrawableIds.pull_to_load_blue);
        loadingDrawableBlue = ContextCompat.getDrawable(getContext(), DrawableIds.loading_blue);
        pullToLoadDrawableGray = ContextCompat.getDrawable(getContext(), DrawableIds.pull_to_load_gray);
        loadingDrawableGray = ContextCompat.getDrawable(getContext(), DrawableIds.loading_gray);

        // The gray pair is the default until setBlueStyle is called.
        pullToLoadDrawable = pullToLoadDrawableGray;
        loadingDrawable = loadingDrawableGray;
    }


    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        start();
    }

    private boolean mIsRunning = false;

    /**
     * Without the guard, a second begin would post a second self-reposting runnable, and the text
     * would change twice as often.
     */
    private synchronized void start() {
        if (mIsRunning) {
            return;
        }
        mIsRunning = true;
        // The logo changes at once, while the text first changes one interval later.
        refreshLogo.setImageDrawable(loadingDrawable);
        handler.postDelayed(runnable, DELAY_MILLIS_INTERVAL);
    }

    private synchronized void stop() {
        if (!mIsRunning) {
            return;
        }
        mIsRunning = false;
        refreshLogo.setImageDrawable(pullToLoadDrawable);
        refreshText.setText("下拉刷新");
        // Resetting index makes the next refresh start again at two dots.
        index = 0;
        // A null token removes every pending post on this handler, which ends the runnable's
        // repost chain.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {

    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        stop();
    }

    /**
     * Only swaps the fields. The logo currently shown keeps its drawable until the next start or
     * stop sets one.
     */
    public void setBlueStyle() {
        pullToLoadDrawable = pullToLoadDrawableBlue;
        loadingDrawable = loadingDrawableBlue;
    }
}
