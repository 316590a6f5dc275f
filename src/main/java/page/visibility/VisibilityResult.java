/*
 * Value object returned by both calculators, holding the visibility score, the class that produced
 * it, an edit-focus flag, a master view and a replacement page root when one was detected.
 */
package page.visibility;

import android.view.View;

public class VisibilityResult {
    /**
     * Canvas results snap values above 0.8 to 1, while shadow results never exceed 0.8.
     */
    public float pageLoadPercent;

    public boolean editFocus;

    public View masterView;

    /**
     * Null unless the calculator detected a page root different from the one it was given.
     */
    public View changedPageRootView;

    /**
     * The shown calculators store CanvasCalculator.class or ShadowCalculator.class here, telling
     * callers which algorithm produced the score.
     */
    public Class calculator;

    public VisibilityResult(Class calculator, float pageLoadPercent, boolean editFocus, View masterView, View changedPageRootView) {
        this.calculator = calculator;
        this.pageLoadPercent = pageLoadPercent;
        this.editFocus = editFocus;
        this.masterView = masterView;
        this.changedPageRootView = changedPageRootView;
    }

    public Class getCalculator() {
        return calculator;
    }

    public View getChangedPageRootView() {
        return changedPageRootView;
    }

    public View getMasterView() {
        return masterView;
    }

    public float getPageLoadPercent() {
        return pageLoadPercent;
    }

    public boolean isEditFocus() {
        return editFocus;
    }

    public void setCalculator(Class calculator) {
        this.calculator = calculator;
    }

    public void setChangedPageRootView(View changedPageRootView) {
        this.changedPageRootView = changedPageRootView;
    }

    public void setEditFocus(boolean editFocus) {
        this.editFocus = editFocus;
    }

    public void setMasterView(View masterView) {
        this.masterView = masterView;
    }

    public void setPageLoadPercent(float pageLoadPercent) {
        this.pageLoadPercent = pageLoadPercent;
    }
}
