/*
 * Provides the mosaic tool panel: an undo button, a three-step brush size selector, and cancel and
 * confirm buttons. Undo and size changes go to a MosaicListener, while cancel and confirm go to a
 * ColorPanelClickListener type taken from BottomColorFragment. Both listeners are looked up at
 * click time, so they can be set after the view exists.
 */
package com.taobao.android.pissarro.album.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.taobao.android.pissarro.view.MosaicSizeView;

import com.taobao.kepler.R;

/**
 * 马赛克功能面板
 */
public class BottomMosaicFragment extends BaseFragment implements View.OnClickListener {
    public MosaicListener mosaicListener;
    public BottomColorFragment.ColorPanelClickListener bottomClickListener;
    public View undoView;
    /**
     * Brush sizes, indexed by the selector's checked position; for example, which = 1 gives a
     * paint size of 68.
     */
    public int[] mosaicSizes = {48, 68, 88};

    public interface MosaicListener {
        void onMosaicUndo();

        void onPaintSizeChanged(int size);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.pissarro_bottom_mosaic_fragment;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.cancel) {
            if (bottomClickListener != null) {
                bottomClickListener.onClickCancel();
            }
        } else if (i == R.id.confirm) {
            if (bottomClickListener != null) {
                bottomClickListener.onClickOk();
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        undoView = view.findViewById(R.id.undo);
        undoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mosaicListener != null) {
                    mosaicListener.onMosaicUndo();
                }
            }
        });
        // Undo starts dimmed at 30 percent opacity; the owner changes this through setUndoAlpha.
        setUndoAlpha(0.3f);
        MosaicSizeView sizeView = (MosaicSizeView) view.findViewById(R.id.size_selector);
        sizeView.setOnCheckChangedListener(new MosaicSizeView.OnCheckChangedListener() {
            @Override
            public void onCheckChanged(int which) {
                // An index at or past the end of the size table is ignored instead of throwing.
                if (mosaicListener != null && which < mosaicSizes.length) {
                    mosaicListener.onPaintSizeChanged(mosaicSizes[which]);
                }
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(BottomMosaicFragment.this);
        view.findViewById(R.id.confirm).setOnClickListener(BottomMosaicFragment.this);
    }

    public void setMosaicCallback(MosaicListener listener) {
        this.mosaicListener = listener;
    }

    public void setOnBottomClickListener(BottomColorFragment.ColorPanelClickListener listener) {
        this.bottomClickListener = listener;
    }

    /**
     * undoView is assigned in onViewCreated, so this must not be called before the view exists.
     */
    public void setUndoAlpha(float alpha) {
        ViewCompat.setAlpha(undoView, alpha);
    }
}
