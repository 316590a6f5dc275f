/*
 * Chooses between the canvas and shadow algorithms from page-name lists held by ProcedureUtils, or
 * builds whichever one the caller names.
 */
package page.visibility;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.taobao.monitor.impl.common.PageVisibleAlgorithm;

import procedure.ProcedureUtils;

public class DefaultCalculatorFactory implements CalculatorFactory {

    @Override
    public Calculator createCalculator(String pageName, View activityDecorView, View pageRootView) {
        Calculator calculator = null;

        // Canvas is used only for a non-empty name listed as a canvas page, and a null or empty
        // name goes straight to shadow.
        if (!TextUtils.isEmpty(pageName) && ProcedureUtils.inCanvasPage(pageName)) {
            calculator = new CanvasCalculator(activityDecorView, pageRootView);
        }
        if (calculator == null) {
            // Blocker overlap is subtracted for pages not in the shadow list and for shadow pages
            // listed as minus-invalid. It is skipped only for other shadow pages.
            boolean countOverlap = !ProcedureUtils.inShadowPage(pageName) || ProcedureUtils.isShadowPageMinusInvalid(pageName);
            calculator = new ShadowCalculator(activityDecorView, pageRootView, countOverlap);
        }
        return calculator;
    }

    @Override
    public Calculator createSpecifiedCalculator(@NonNull PageVisibleAlgorithm algorithm, @NonNull String pageName, View activityDecorView, View pageRootView) {
        if (algorithm == PageVisibleAlgorithm.SHADOW) {
            boolean countOverlap = !ProcedureUtils.inShadowPage(pageName) || ProcedureUtils.isShadowPageMinusInvalid(pageName);
            return new ShadowCalculator(activityDecorView, pageRootView, countOverlap);
        } else if (algorithm == PageVisibleAlgorithm.CANVAS) {
            return new CanvasCalculator(activityDecorView, pageRootView);
        }
        // Any other algorithm value yields null, so callers must handle a missing calculator.
        return null;
    }
}
