/*
 * Shows a bottom dialog that wraps a wheel picker and reports the user's choice through callbacks.
 * Subclasses first install a wheel adapter for their item type and then call show, which positions
 * the wheel and builds the dialog. On confirm, the caller's ensure listener runs and can read the
 * chosen position through getCheckIndex before the dialog closes.
 */
package com.taobao.kepler2.ui.report.detail.offline.picker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.taobao.kepler.databinding.ViewNormalBottomPickerBindingImpl;
import app.listener.ViewClickListener;
import com.taobao.kepler2.common.view.BaseViewLoader;
import com.taobao.kepler2.ui.widget.Dialoghelper;

import java.util.List;

public class BaseNormalPickerLoader<T> extends BaseViewLoader<ViewNormalBottomPickerBindingImpl> {

    /**
     * Default dialog title. show reads it when it builds the dialog, so setTitle must be called
     * before show to take effect.
     */
    private String title = "数据项切换";
    private Dialog pickerDialog;
    private ViewClickListener ensureListener;
    private DialogInterface.OnDismissListener mDismissListener;

    public BaseNormalPickerLoader(View rootView) {
        super(rootView);
        init();
    }

    private void init() {
        mViewBinding.wheelView.setTextSize(18);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The list argument is not read here. Subclasses must set the wheel adapter beforehand so that
     * currentIndex refers to its items.
     */
    public void show(List<T> list, int currentIndex) {
        mViewBinding.wheelView.setCyclic(false);
        mViewBinding.wheelView.setCurrentItem(currentIndex);
        pickerDialog = Dialoghelper.showBottomPickerDialog(getContext(), title, mViewBinding.getRoot(),
                null, new ViewClickListener() {
                    @Override
                    public void viewClick(View v) {
                        // The ensure listener runs before dismiss, so the wheel still holds the
                        // selection when the listener calls getCheckIndex.
                        if (ensureListener != null) {
                            ensureListener.viewClick(v);
                        }
                        pickerDialog.dismiss();
                    }
                });
        // The wrapper reads mDismissListener only when the dialog closes, so a listener set after
        // show still takes effect.
        pickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mDismissListener != null) {
                    mDismissListener.onDismiss(dialog);
                }
            }
        });
        pickerDialog.show();
    }

    public int getCheckIndex() {
        return mViewBinding.wheelView.getCurrentItem();
    }

    public void setEnsureListener(ViewClickListener ensureListener) {
        this.ensureListener = ensureListener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.mDismissListener = listener;
    }
}
