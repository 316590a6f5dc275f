/*
 * Binds data of type T to views inflated from resLayout and restyles a view when its selection
 * changes.
 */
package app.picker;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ViewBinder<T> {

    void updateView(@NonNull View descView, boolean isSelected);

    @LayoutRes
    int resLayout();

    void onBindView(@NonNull View view, @Nullable T data);
}
