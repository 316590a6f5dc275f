/*
 * Binds a HomeReportResponse into one lazily created HomeReportView and hands that view out.
 * create builds the view on its first call and, on every call, detaches it from any current parent
 * so the caller can add it again. viewDrawing then pushes the response into the view and returns
 * the holder for chaining. getView returns the same instance, or null before create has run.
 */
package app.ui.binding;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.taobao.kepler2.framework.net.response.report.HomeReportResponse;
import com.taobao.kepler2.ui.main.home.view.HomeReportView;

public class HomeReportHolder implements BindableView<HomeReportResponse, HomeReportHolder> {

    public HomeReportView homeReportView;

    @Override
    public BindableView create(Context context) {
        if (homeReportView == null) {
            homeReportView = new HomeReportView(context);
            homeReportView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
        if (homeReportView != null) {
            // A View can have only one parent, and adding it to a new container while it is still
            // attached throws, so it is removed first.
            if (homeReportView.getParent() instanceof ViewGroup) {
                ViewGroup viewGroup = ((ViewGroup) homeReportView.getParent());
                viewGroup.removeView(homeReportView);
            }
        }
        return this;
    }

    @Override
    public HomeReportHolder viewDrawing(HomeReportResponse model) {
        // Before create has run the view is null, and the data is dropped without error.
        if (homeReportView != null) {
            homeReportView.setData(model);
        }
        return this;
    }

    @Override
    public View getView() {
        return homeReportView;
    }
}
