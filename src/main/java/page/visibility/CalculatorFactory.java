/*
 * Contract for picking a Calculator for a page, either by letting the implementation choose from
 * the page name or by naming the algorithm explicitly.
 */
package page.visibility;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.monitor.impl.common.PageVisibleAlgorithm;

public interface CalculatorFactory {

    /**
     * The implementation chooses the algorithm itself, and pageName may be null.
     */
    Calculator createCalculator(@Nullable String pageName, View activityDecorView, View pageRootView);

    /**
     * Builds the calculator for the requested algorithm instead of choosing one.
     */
    Calculator createSpecifiedCalculator(@NonNull PageVisibleAlgorithm algorithm, @NonNull String pageName, View activityDecorView, View pageRootView);
}
