/*
 * Mosaic panel with only undo and brush size controls, and no cancel or confirm buttons. The undo
 * view and a size selector report to a NewMosaicCallback set through setMosaicCallback. Undo
 * starts dimmed at 0.3 alpha.
 */
package com.taobao.taopai.business.image.edit.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.taobao.taopai.business.IdRes;
import com.taobao.drabelor.business.LayoutRes2;
import com.taobao.android.pissarro.view.MosaicSizeView;

public class BottomNewMosaicFragment extends BaseFragment {

    /**
     * Brush widths chosen by the selector's index: 48, 68 and 88, so index 2 sends 22 * 4 = 88.
     */
    public int[] paintSizes = new int[]{12 * 4, 17 * 4, 22 * 4};

    public NewMosaicCallback mosaicCallback;
    public View undoView;

    @Override
    public int getLayoutResId() {
        return LayoutRes2.drabelor_bottom_new_mosaic_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        undoView = view.findViewById(IdRes.undo);
        undoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mosaicCallback != null){
                    mosaicCallback.onMosaicUndo();
                }
            }
        });
        setUndoAlpha(0.3F);

        MosaicSizeView mosaicSizeView = view.findViewById(IdRes.size_selector);
        mosaicSizeView.setOnCheckChangedListener(new MosaicSizeView.OnCheckChangedListener() {
            @Override
            public void onCheckChanged(int index) {
                // A null callback drops the change, and picks made before setMosaicCallback are
                // not replayed later.
                if (mosaicCallback != null && index <= paintSizes.length){
                    mosaicCallback.onPaintSizeChanged(paintSizes[index]);
                }
            }
        });
    }

    public void setMosaicCallback(NewMosaicCallback callback){
        mosaicCallback = callback;
    }

    public void setUndoAlpha(float alpha){
       // Unlike BottomMosaicFragment, this has no null check, so it must only be called after
       // onViewCreated has assigned undoView.
       undoView.setAlpha(alpha);
    }

    public interface NewMosaicCallback {
        void onMosaicUndo();
        void onPaintSizeChanged(int width);
    }
}
