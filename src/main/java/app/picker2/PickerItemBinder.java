/*
 * Binds String items into the picker's item layout, writing the text and storing the string as the
 * view's tag, then restyles the text view when its selection state changes: 18 in pink when
 * selected, 14 in black otherwise.
 */
package app.picker2;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.triver.basic.api.GarberoIds;
import com.alibaba.triver.basic.api.GarberoLayouts;

import app.picker.ViewBinder;

/**
 * 加载自定义View
 */
public class PickerItemBinder implements ViewBinder<String> {
    @Override
    public int resLayout() {
        return GarberoLayouts.scroll_picker_default_item_layout;
    }

    @Override
    public void updateView(@NonNull View view, boolean selected) {
        TextView tvContent = (TextView) view.findViewById(GarberoIds.tv_content);
        // Sizes are in scaled pixels, the TextView default unit for setTextSize(float).
        tvContent.setTextSize(selected ? 18 : 14);
        tvContent.setTextColor(Color.parseColor(selected ? "#ED5275" : "#000000"));
    }

    @Override
    public void onBindView(@NonNull View view, @Nullable String elem) {
        TextView tvContent = (TextView) view.findViewById(GarberoIds.tv_content);
        // A null elem shows empty text; the same value is stored as the view's tag.
        tvContent.setText(elem);
        view.setTag(elem);
        // Binding always sets the selected size of 18, so an unselected row only shrinks to 14
        // once updateView is called with false.
        tvContent.setTextSize(18);
    }
}
