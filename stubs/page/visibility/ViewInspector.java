// Stand-in for the page-monitor SDK's view inspector (page.visibility.ViewInspector): walks a view tree
// and judges which views show loaded content (text, a drawable, a finished web page).
package page.visibility;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.taobao.monitor.procedure.v_2;

import java.util.HashSet;
import java.util.List;

public class ViewInspector {
    final View view;
    final View rootView;
    final HashSet<Drawable> drawables = new HashSet<>();
    boolean editFocus;
    View masterView;

    public ViewInspector(View view, View anchorView) {
        this.view = view;
        this.rootView = anchorView != null ? anchorView : view;
    }

    /** Loaded visible views go to valid, views tagged "invalid_view" to blocked. */
    public void collectAssorted(List<ViewRect> valid, List<ViewRect> blocked) {
        collect(view, valid, blocked);
    }

    void collect(View v, List<ViewRect> valid, List<ViewRect> blocked) {
        if (!checkBasicViewInfo(v, rootView)) {
            return;
        }
        Object token = v.getTag(v_2.APM_VIEW_TOKEN);
        if ("ignore_view".equals(token)) {
            return;
        }
        if ("invalid_view".equals(token)) {
            blocked.add(ViewRect.obtain(v, rootView));
            return;
        }
        if ("valid_view".equals(token)) {
            valid.add(ViewRect.obtain(v, rootView));
            return;
        }
        if (v instanceof ViewGroup && !isWebView(v)) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), valid, blocked);
            }
            return;
        }
        boolean[] edit = new boolean[1];
        boolean loaded = isWebView(v) ? isWebViewLoadFinish(v) : isViewLoadFinish(v, true, drawables, edit);
        editFocus |= edit[0];
        if (loaded) {
            if (masterView == null || v.getWidth() * v.getHeight() > masterView.getWidth() * masterView.getHeight()) {
                masterView = v;
            }
            valid.add(ViewRect.obtain(v, rootView));
        }
    }

    public View getRootView() {
        return rootView;
    }

    public boolean isEditFocus() {
        return editFocus;
    }

    public View getMasterView() {
        return masterView;
    }

    public void releaseRes() {
        drawables.clear();
        masterView = null;
    }

    /** A view counts when it is shown and has a size. */
    public static boolean checkBasicViewInfo(View view, View pageRootView) {
        return view != null && view.getVisibility() == View.VISIBLE && view.getWidth() > 0 && view.getHeight() > 0;
    }

    /** This stand-in keeps no record of page roots, so the root never changes under it. */
    public static boolean isPageRootViewChange(View view, View pageRootView) {
        return false;
    }

    public static boolean isWebView(View view) {
        return view instanceof WebView;
    }

    public static boolean isWebViewLoadFinish(View view) {
        return view instanceof WebView && ((WebView) view).getProgress() >= 100;
    }

    /**
     * A text view with text, or an image view with a drawable not yet counted, is loaded. isEdit[0]
     * tells whether the view is a focused edit field.
     */
    public static boolean isViewLoadFinish(View view, boolean checkDrawable, HashSet<Drawable> drawables, boolean[] isEdit) {
        if (isEdit != null && isEdit.length > 0) {
            isEdit[0] = view instanceof EditText && view.hasFocus();
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text != null && text.length() > 0;
        }
        if (view instanceof ImageView) {
            Drawable drawable = ((ImageView) view).getDrawable();
            if (drawable == null) {
                return false;
            }
            return !checkDrawable || drawables == null || drawables.add(drawable);
        }
        return false;
    }
}
