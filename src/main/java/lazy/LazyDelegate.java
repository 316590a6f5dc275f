/*
 * A fragment owns one delegate and forwards its lifecycle calls to it. Visibility is read from the
 * fragment's user-visible hint. Two once-only flags and an activityCreated flag decide which
 * callback each call fires. After onDestroy, every call fires nothing, because each path checks
 * the fragment first.
 */
package lazy;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Turns a fragment's lifecycle, hidden and user-visible-hint changes into LazyFragmentCallbacks:
 * onLazyBeforeView once the fragment is first visible, onLazyAfterView once it is visible after
 * its activity is created, onVisible and onInvisible as it shows and hides.
 */
public class LazyDelegate {
    private Fragment fragment;
    private LazyFragmentCallbacks callbacks;
    private boolean activityCreated;
    private boolean lazyBeforeViewDone;
    private boolean lazyAfterViewDone;

    /**
     * Throws IllegalArgumentException unless the fragment implements LazyFragmentCallbacks, so
     * callbacks is never null afterwards.
     */
    public LazyDelegate(Fragment fragment) {
        this.fragment = fragment;
        if (fragment instanceof LazyFragmentCallbacks) {
            this.callbacks = (LazyFragmentCallbacks) fragment;
        } else {
            throw new IllegalArgumentException("Fragment must implement LazyFragmentCallbacks");
        }
    }

    /**
     * Also false after onDestroy has cleared the fragment.
     */
    private boolean visible() {
        return fragment != null && fragment.getUserVisibleHint();
    }

    private void beforeViewOnce() {
        if (!lazyBeforeViewDone) {
            callbacks.onLazyBeforeView();
            lazyBeforeViewDone = true;
        }
    }

    /**
     * The immersion bar is set up on every call, while onLazyAfterView runs at most once.
     */
    private void afterViewOnce() {
        if (callbacks.immersionBarEnabled()) {
            callbacks.initImmersionBar();
        }
        if (!lazyAfterViewDone) {
            callbacks.onLazyAfterView();
            lazyAfterViewDone = true;
        }
    }

    /**
     * The argument is not read. Visibility comes from the fragment's current hint, so that hint
     * must already hold the new value when this runs. Before the activity is created, only
     * onLazyBeforeView can fire here.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (fragment == null) {
            return;
        }
        if (visible()) {
            beforeViewOnce();
            if (activityCreated) {
                afterViewOnce();
                callbacks.onVisible();
            }
        } else if (activityCreated) {
            callbacks.onInvisible();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        if (visible()) {
            beforeViewOnce();
        }
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        // Set before the check so that a later setUserVisibleHint can also reach afterViewOnce and
        // onVisible.
        activityCreated = true;
        if (visible()) {
            afterViewOnce();
        }
    }

    public void onResume() {
        if (visible()) {
            callbacks.onVisible();
        }
    }

    public void onPause() {
        if (fragment != null) {
            // Fires onInvisible on every pause while a fragment is held, whether or not it was
            // visible.
            callbacks.onInvisible();
        }
    }

    public void onDestroy() {
        fragment = null;
    }

    /**
     * Hidden is stored as the opposite user-visible hint, which visible() then reads.
     */
    public void onHiddenChanged(boolean hidden) {
        if (fragment != null) {
            fragment.setUserVisibleHint(!hidden);
        }
    }

    /**
     * A visible fragment gets the status-bar set-up again, when enabled, and another onVisible
     * after a configuration change.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        if (visible()) {
            if (callbacks.immersionBarEnabled()) {
                callbacks.initImmersionBar();
            }
            callbacks.onVisible();
        }
    }
}
