/*
 * Attaches one debouncing click listener to each clickable view of the popup, each forwarding the
 * clicked view to its onClick, and removes them on unbind. The view references are kept so that
 * unbind can detach the listeners.
 */
package com.taobao.kepler.ui.view.popup;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class NotificationCheckPop_ViewBinding implements Unbinder {
    public NotificationCheckPop target;

    public View settingView;
    public View closeRegionView;
    public View fullscreenView;

    @UiThread
    public NotificationCheckPop_ViewBinding(final NotificationCheckPop target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.setting, "method 'onClick'");
        settingView = view;
        // Debouncing makes rapid repeated taps reach onClick once rather than several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.close_region, "method 'onClick'");
        closeRegionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.fullscreen, "method 'onClick'");
        fullscreenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing the listeners drops each view's reference to the popup held by the anonymous
        // listener classes.
        settingView.setOnClickListener(null);
        settingView = null;
        closeRegionView.setOnClickListener(null);
        closeRegionView = null;
        fullscreenView.setOnClickListener(null);
        fullscreenView = null;
    }

}
