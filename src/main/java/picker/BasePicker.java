/*
 * Generic bottom-sheet picker that wraps a wheel view from its binding and shows it in a dialog.
 * Subclasses install a wheel adapter and then call show. The ensure and dismiss listeners are
 * stored in fields and read only when the dialog fires, so they may be set before or after show.
 */
package picker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.taobao.kepler.databinding.ViewNormalBottomPickerBindingImpl;

import java.util.List;

import app.listener.ViewClickListener;
import base.BaseBindingDialog;
import dialogs.RechargeDialogs;

public class BasePicker<T> extends BaseBindingDialog<ViewNormalBottomPickerBindingImpl> {

    public ViewClickListener ensureListener;
    public DialogInterface.OnDismissListener dismissListener;
    public Dialog dialog;

    public String title = "数据项切换";

    public BasePicker(View contentView) {
        super(contentView);
        initWheelView();
    }

    /**
     * Final because the constructor calls it; an override would run before the subclass's own
     * fields are initialised.
     */
    public final void initWheelView() {
        binding.wheelView.setTextSize(18);
    }

    /**
     * The options list is not read here; subclasses must set the wheel adapter before calling this
     * so the default index refers to their items.
     */
    public void show(List<T> options, int defualtIndex){
        binding.wheelView.setCyclic(false);
        binding.wheelView.setCurrentItem(defualtIndex);

        dialog = RechargeDialogs.showBottomPickerDialog(getContext(), title, binding.getRoot(), null, new ViewClickListener() {
            @Override
            public void viewClick(View view) {
                // The ensure listener runs before dismissal, so it can still read getCheckIndex
                // while the wheel is on screen.
                if (ensureListener != null) {
                    ensureListener.viewClick(view);
                }
                dialog.dismiss();
            }
        });
        // The dismiss listener is looked up on each dismiss, so a listener set after show still
        // takes effect.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null) {
                    dismissListener.onDismiss(dialog);
                }
            }
        });
        dialog.show();
    }


    public int getCheckIndex() {
        return binding.wheelView.getCurrentItem();
    }


    public void setEnsureListener(ViewClickListener ensureListener) {
        this.ensureListener = ensureListener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setTitle(String title){
        this.title = title;
    }
}
