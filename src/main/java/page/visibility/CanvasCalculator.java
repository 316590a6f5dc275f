/*
 * Recursively scores a view tree from the given root view and returns a value from 0 to 1 for how
 * much of it counts as loaded. A leaf scores 1 or 0 from ViewInspector's load check. A group
 * records the rect of each child scoring above 0.8 and otherwise adopts that child's own collected
 * rects. ViewOverlapCalculator then measures how much of the group's area those rects cover, and
 * any ratio above 0.8 snaps to 1. Drawables seen, edit focus and a replaced page root accumulate
 * on the instance during one calculate call.
 */
package page.visibility;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.taobao.monitor.procedure.v_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import com.taobao.kepler.utils.DisplayUtils;
import com.taobao.kepler.utils.ViewUtils;

/**
 * 逐层遍历视图树，按子view的有效区域计算页面可见占比
 */
public class CanvasCalculator implements Calculator {
    public final View view;
    public View pageRootView;
    public View masterView;
    /**
     * Passed to ViewInspector.isViewLoadFinish for every leaf in one run and cleared when
     * calculate finishes.
     */
    public final HashSet<Drawable> drawables = new HashSet<>();
    /**
     * Overwritten by every leaf visited, so it holds the flag from the last leaf checked.
     */
    public boolean editFocus = false;
    /**
     * Set when a traversal finds a new page root, so calculate reports pageRootView as changed.
     */
    public boolean pageRootViewChanged = false;

    public CanvasCalculator(View view, View pageRootView) {
        this.view = view;
        this.pageRootView = pageRootView;
    }

    /**
     * Leaves return exactly 1 or 0, and groups return 1 or their padded covered-area ratio.
     * collectList receives pooled rects that the caller must recycle.
     */
    public final float computeVisibleRatio(View targetView, List<ViewRect> collectList, View pageRootView) {
        if (!ViewInspector.checkBasicViewInfo(targetView, pageRootView)) {
            return 0;
        }

        // Views shorter than a twentieth of the screen count as fully loaded, e.g. anything under
        // 120px on a 2400px-tall screen.
        if (targetView.getHeight() < ViewUtils.screenHeight / 20) {
            return 1;
        }

        if (targetView instanceof ViewStub) {
            return 0;
        }

        try {
            // A newly detected page root replaces pageRootView and this subtree scores 0;
            // calculate later reports the new root in its result.
            if (ViewInspector.isPageRootViewChange(targetView, pageRootView)) {
                this.pageRootView = targetView;
                pageRootViewChanged = true;
                return 0;
            }
            // An explicit token tag overrides the computed score, and any other tag value falls
            // through to the checks below. Exceptions raised while checking are swallowed, and
            // scoring continues.
            Object viewToken = targetView.getTag(v_2.APM_VIEW_TOKEN);
            if (viewToken instanceof String) {
                if ("valid_view".equals(viewToken)) {
                    return 1;
                } else if ("ignore_view".equals(viewToken) || "invalid_view".equals(viewToken)) {
                    return 0;
                }
            }
        } catch (Exception e) {
        }

        if (targetView instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) targetView;
            if (ViewInspector.isWebView(parent)) {
                return ViewInspector.isWebViewLoadFinish(parent) ? 1 : 0;
            }
            int childCount = 0;
            int validChildCount = 0;
            View[] children = ViewUtils.getChildren(parent);
            for (View view : children) {
                // The first null entry ends the scan, so entries after it are never visited.
                if (view == null) {
                    break;
                }
                childCount++;
                // Each child gets its own list so its descendants' rects can be dropped when the
                // child counts as a whole.
                ArrayList<ViewRect> subList = new ArrayList<>();
                if (computeVisibleRatio(view, subList, pageRootView) > 0.8f) {
                    validChildCount++;
                    // A child above 0.8 is represented by its single rect, and the finer rects
                    // beneath it go back to the pool.
                    collectList.add(ViewRect.obtain(view, pageRootView));
                    for (ViewRect viewRect : subList) {
                        viewRect.recycle();
                    }
                } else {
                    // Otherwise the child's partial rects move up unchanged to be measured at this
                    // level.
                    collectList.addAll(subList);
                }
            }
            // 只计算纯线性布局的场景
            if (targetView.getHeight() < ViewUtils.screenHeight / 8
                    //父容器高度小于1/8屏幕高度且子view全部有效时，直接上报1
                    && (targetView instanceof LinearLayout || targetView instanceof RelativeLayout)
                    && childCount == validChildCount && childCount != 0) {
                // Reached only for a LinearLayout or RelativeLayout shorter than an eighth of the
                // screen with at least one child, all of which scored above 0.8.
                return 1;
            }
            // Rects are padded by 30dp on each side, so small gaps between siblings still count as
            // covered.
            ViewOverlapCalculator viewOverlapCalculator = new ViewOverlapCalculator(DisplayUtils.dip2px(30));
            float ratio = viewOverlapCalculator.calculate(parent, collectList, pageRootView);  // 外层容器校正逻辑
            if (ratio > 0.8f) {
                ratio = 1f;
            }
            return ratio;
        } else {
            // A one-element array serves as an out-parameter for the leaf's edit state.
            boolean[] isEditArray = new boolean[1];
            boolean viewLoadFinish = ViewInspector.isViewLoadFinish(targetView, true, drawables, isEditArray);
            editFocus = isEditArray[0];
            return viewLoadFinish ? 1 : 0;
        }
    }

    @Override
    public VisibilityResult calculate() {
        List<ViewRect> collectList = new ArrayList<>();
        float ratio = computeVisibleRatio(view, collectList, pageRootView);

        // Rects gathered at the top level are only needed for the group ratios, so they are all
        // returned to the pool here.
        for (ViewRect rect : collectList) {
            rect.recycle();
        }

        drawables.clear();
        // The changed root is reported only when some traversal replaced it, and is null
        // otherwise.
        return new VisibilityResult(CanvasCalculator.class, ratio, editFocus, masterView, pageRootViewChanged ? pageRootView : null);
    }
}
