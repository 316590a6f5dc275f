/*
 * Bottom panel for mosaic editing. It connects an undo button and a three-step brush size selector
 * to a MosaicCallback, and connects cancel and confirm buttons to a color-panel click listener.
 * The owner sets both listeners as plain fields through setters. Each click checks its listener
 * for null, so clicks made before a listener is set do nothing. The undo button starts dimmed at
 * 0.3 alpha until the owner raises it through setUndoAlpha.
 */
package com.taobao.taopai.business.image.edit.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.taobao.taopai.business.IdRes;
import com.taobao.drabelor.business.LayoutRes2;
import com.taobao.android.pissarro.view.MosaicSizeView;
import com.taobao.android.pissarro.album.fragment.BottomColorFragment;

public class BottomMosaicFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Brush widths picked by the size selector's checked position: 48, 68 and 88 pixels-per-unit
     * values.
     */
    public int[] paintSizes = new int[]{12 * 4, 17 * 4, 22 * 4};

    public MosaicCallback mosaicCallback;
    public BottomColorFragment.ColorPanelClickListener clickCallback;
    public View undoView;

    @Override
    public int getLayoutResId() {
        return LayoutRes2.drabelor_bottom_mosaic_fragment;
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
                if (mosaicCallback != null && index <= paintSizes.length){
                    // The index maps straight into paintSizes; for example, checking the middle
                    // item (index 1) sends 17 * 4 = 68 to the callback.
                    mosaicCallback.onPaintSizeChanged(paintSizes[index]);
                }
            }
        });

        mosaicSizeView.setItemRingColor(Color.parseColor("#505050"));
        mosaicSizeView.setItemRingWidth(2);


        view.findViewById(IdRes.cancel).setOnClickListener(this);
        view.findViewById(IdRes.confirm).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {

        int id = v.getId();

        // Cancel and confirm share this single handler and are told apart by view id; clicks from
        // any other id fall through both branches and are ignored.
        if (id == IdRes.cancel){
            if (clickCallback != null){
                clickCallback.onClickCancel();
            }
        }else if (id == IdRes.confirm){

            if (clickCallback != null){
                clickCallback.onClickOk();
            }
        }
    }

    public void setMosaicCallback(MosaicCallback callback){
        mosaicCallback = callback;
    }


    public void setUndoAlpha(float alpha){
        // undoView is assigned only in onViewCreated, so a call made before the view exists is
        // ignored instead of throwing.
        if (undoView != null){
            undoView.setAlpha(alpha);
        }
    }

    public void setOnBottomClickListener(BottomColorFragment.ColorPanelClickListener callback){
        clickCallback = callback;
    }

    public interface MosaicCallback{
        void onMosaicUndo();

        void onPaintSizeChanged(int width);
    }
}
