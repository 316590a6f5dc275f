/*
 * Renders a home report into one reusable HomeReportView. create builds the view once and takes it
 * out of any earlier parent. viewDrawing pushes response data into it, and getView hands it out to
 * be attached. Call create before viewDrawing, because drawing on a renderer that was never
 * created does nothing.
 */
package app.report.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.taobao.kepler2.framework.net.response.report.HomeReportResponse;
import com.taobao.kepler2.ui.main.home.view.HomeReportView;

public class HomeReportRenderer implements ViewRenderer<HomeReportResponse, HomeReportRenderer> {
    public HomeReportView reportView;

    @Override
    public ViewRenderer create(Context context) {
        // Built only once per renderer; later create calls reuse the view and ignore the new
        // context.
        if (reportView == null) {
            reportView = new HomeReportView(context);
            reportView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }

        // Detaching lets the caller add the same view to a new container; adding a view that still
        // has a parent throws IllegalStateException.
        if (reportView != null && reportView.getParent() instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) reportView.getParent();
            viewGroup.removeView(reportView);
        }

        return this;
    }

    @Override
    public HomeReportRenderer viewDrawing(HomeReportResponse data) {
        if (reportView != null) {
            reportView.setData(data);
        }
        return this;
    }

    @Override
    public View getView() {
        return reportView;
    }
}
