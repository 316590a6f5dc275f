/*
 * Shows a field-selection panel with rounded corners as a full-screen popup. create inflates the
 * layout and the constructor switches the toolbar to its text style. show prepares the drag-sort
 * list, opens the popup centred over the anchor's parent and wires the toolbar so that cancel
 * closes it and confirm closes it only after the selection is saved.
 */
package com.taobao.kepler.ui.ViewWrapper;

import androidx.core.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.mobeta.android.dslv.DragSortListView;
import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.toolbar.YesNoToolbar;
import com.taobao.kepler.widget.UserFieldWrapper;

/**
 * describe：圆角 字段选择
 */

public class RoundCornerUserFieldWrapper extends UserFieldWrapper {
    @BindView(R.id.toolbar)
    YesNoToolbar toolbar;

    @BindView(R.id.field_list)
    DragSortListView dragSortListView;

    @BindView(R.id.loading)
    TextView loadingHint;

    public static RoundCornerUserFieldWrapper create(LayoutInflater inflater) {
        // The null root means layout params on the layout's root are not applied; the popup sets
        // the size itself.
        View contentView = inflater.inflate(R.layout.round_corner_user_field_selector, null);
        return new RoundCornerUserFieldWrapper(contentView);
    }

    protected RoundCornerUserFieldWrapper(View contentView) {
        super(contentView);
        // The toolbar field is used right after super returns, so the superclass constructor is
        // expected to have bound the view fields.
        toolbar.useTextStyle(true);
    }

    @Override
    public void show(View clickAnchorView, int gravity, int offset) {
        // If the popup is already showing, the call does nothing, so a second tap cannot stack
        // another window.
        if (popupWindow == null || !popupWindow.isShowing()) {
            setupDragList();

            popupWindow = new PopupWindow(getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // Giving the popup a background drawable lets outside touches and back presses dismiss
            // it on older platform versions.
            popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.color.transparent));
            // The anchor's parent supplies the window token; the gravity and offset arguments go
            // in as the x and y offsets from centre.
            popupWindow.showAtLocation((View) clickAnchorView.getParent(), Gravity.CENTER, gravity, offset);


            toolbar.setOnToolbarActionListener(new YesNoToolbar.YesNoActionListener() {
                @Override
                public void onTitleAction() {

                }

                @Override
                public void onCancel() {
                    dismiss();
                }

                @Override
                public void onConfirm() {
                    // A failed save leaves the popup open so the user can correct the selection.
                    if (saveSelection()) {
                        dismiss();
                    }
                }
            });
        }
    }
}
