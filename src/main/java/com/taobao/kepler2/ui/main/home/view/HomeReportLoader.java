/*
 * Lazily builds a single HomeReportView for the home screen and hands it out, reusing the same
 * view on later create calls. create must run before viewDrawing, which otherwise does nothing,
 * and before getView, which otherwise returns null.
 */
package com.taobao.kepler2.ui.main.home.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.taobao.kepler2.framework.net.response.report.HomeReportResponse;

public class HomeReportLoader implements ViewLoaderInterface<HomeReportResponse, HomeReportLoader> {

    private HomeReportView rootView;

    @Override
    public ViewLoaderInterface create(Context context) {
        if (rootView == null) {
            rootView = new HomeReportView(context);
            // The -1 and -2 mean match-parent width and wrap-content height.
            rootView.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
        }
        // Detaching the reused view from its old parent lets the caller add it to a new container
        // without the already-has-a-parent error Android raises.
        if (rootView != null && rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return this;
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public HomeReportLoader viewDrawing(HomeReportResponse data) {
        if (rootView != null) {
            rootView.setData(data);
        }
        return this;
    }
}
