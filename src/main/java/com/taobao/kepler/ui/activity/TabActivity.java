/*
 * Wraps a subclass's content inside a shared frame layout. In onCreate, prepareView inflates the
 * frame, finds the view with id tab_activity_content_root, and installs the frame as the real
 * content view. The three setContentView overrides then place subclass layouts inside that root,
 * so subclasses must call setContentView only after super.onCreate. Enter and pause transitions
 * are disabled through hooks that subclasses can override.
 */
package com.taobao.kepler.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import app.resources.ViewIds;
import app.resources2.LayoutIds;

import org.jetbrains.annotations.Nullable;

public class TabActivity extends BaseActivity {

    private static final String TAG = "TabActivity";
    private ViewGroup mContentRoot;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overrideActivityCreateTransition();
        new StringBuilder("Activity ").append(getClass().getSimpleName()).append(" -> onCreate @ task #").append(getTaskId());
        prepareView();
    }

    private void prepareView() {
        View baseFrame = onCreateBaseFrame();
        View contentRoot = baseFrame.findViewById(ViewIds.tab_activity_content_root);
        // Fails fast if the frame has no view with the content root id, or if that view is not a
        // ViewGroup.
        if (contentRoot == null || !(contentRoot instanceof ViewGroup)) {
            throw new IllegalStateException("you must suspect a viewgroup as content root!");
        }
        mContentRoot = (ViewGroup) contentRoot;
        // Calls the superclass method directly, because this class's overrides would add the frame
        // into mContentRoot.
        super.setContentView(baseFrame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Subclasses may return a different frame, but it must contain the content root id.
     */
    public View onCreateBaseFrame() {
        return getLayoutInflater().inflate(LayoutIds.activity_main_tab_base, null);
    }

    public void overrideActivityCreateTransition() {
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        new StringBuilder("Activity ").append(getClass().getSimpleName()).append(" -> onDestroy @ task #").append(getTaskId());
    }

    @Override
    protected void onPause() {
        super.onPause();
        overrideActivityDestroyTransition();
        new StringBuilder("Activity ").append(getClass().getSimpleName()).append(" -> onPause @ task #").append(getTaskId());
    }

    public void overrideActivityDestroyTransition() {
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        new StringBuilder("Activity ").append(getClass().getSimpleName()).append(" -> onResume @ task #").append(getTaskId());
    }

    @Override
    protected void onStart() {
        super.onStart();
        new StringBuilder("Activity ").append(getClass().getSimpleName()).append(" -> onStart @ task #").append(getTaskId());
    }

    @Override
    protected void onStop() {
        super.onStop();
        new StringBuilder("Activity ").append(getClass().getSimpleName()).append(" -> onStop @ task #").append(getTaskId());
    }

    /**
     * Inflates into mContentRoot and appends, so repeated calls add to the existing content
     * instead of replacing it.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        LayoutInflater.from(this).inflate(layoutResID, mContentRoot);
    }

    @Override
    public void setContentView(View view) {
        mContentRoot.addView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        mContentRoot.addView(view, params);
    }
}
