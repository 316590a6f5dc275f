/*
 * Callback a date picker uses for its line colour, visible item count, selected offset and item
 * styling.
 */
package app.picker;

import android.view.View;

public interface DatePickerCallback {

    int getLineColor();

    void updateView(View view, boolean selected);

    void updateDatePickerView(View view, boolean select, boolean isEnable);

    int getVisibleItemNumber();

    int getSelectedItemOffset();
}
