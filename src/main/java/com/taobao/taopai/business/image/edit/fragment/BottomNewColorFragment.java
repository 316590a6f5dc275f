/*
 * Bottom panel for freehand color drawing. It forwards picks from a ColorSelectorView, and taps on
 * a reset view, to a ColorCallback set by the owner. The last checked color is remembered. When
 * the fragment is shown again after being hidden, that same color is reported to the callback once
 * more, so the owner can restore the brush color. The reset view starts at the disabled alpha.
 */
package com.taobao.taopai.business.image.edit.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.taobao.taopai.business.IdRes;
import com.taobao.drabelor.business.LayoutRes2;
import com.taobao.android.pissarro.view.ColorSelectorView;

public class BottomNewColorFragment extends BaseFragment implements ColorSelectorView.OnColorCheckedListener{

    public static final float DEFAULT_UNABLED_ALPHA = 0.3F;
    public static final float DEFAULT_ENABLED_ALPHA = 1F;

    public ColorCallback colorCallback;
    public ColorSelectorView colorSelectorView;

    // -1 until a color has been checked
    public int selectedColor = -1;
    /**
     * A separate flag is needed because -1 is also a valid ARGB int (opaque white), so
     * selectedColor alone cannot show whether a color was ever picked.
     */
    private boolean colorChecked;

    public View undoView;

    @Override
    public int getLayoutResId() {
        return LayoutRes2.drabelor_new_bottom_color_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        undoView = view.findViewById(IdRes.tv_image_edit_draw_reset);

        setUndoAlpha(DEFAULT_UNABLED_ALPHA);
        undoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (colorCallback != null) {
                    colorCallback.onGraffitiUndo();
                }
            }
        });

        colorSelectorView = view.findViewById(IdRes.color_selector);
        colorSelectorView.setOnColorCheckedListener(this);
    }

    @Override
    public void onColorChecked(int color) {
        selectedColor = color ;
        colorChecked = true;
        if (colorCallback != null) {
            colorCallback.onColorSelected(color);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Replays the stored color through onColorChecked, which also notifies the callback;
        // nothing is sent if the user has not yet checked a color.
        if (!hidden && colorChecked){
            onColorChecked(selectedColor);
        }
    }

    public void setColorCallback(ColorCallback callback) {
        colorCallback = callback;
    }

    public void setUndoAlpha(float alpha){
        // Requires onViewCreated to have run, since undoView is assigned there and is not
        // null-checked here.
        undoView.setAlpha(alpha);
    }

    public interface ColorCallback {
        /**
         * 颜色选中
         */
        void onColorSelected(int color);

        /**
         * 撤销
         */
        void onGraffitiUndo();
    }
}
