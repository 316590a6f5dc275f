package app.common;

import android.view.View;

/**
 * A confirm button's listener: a click confirms; onCancel is for the page's cancel path.
 */
public abstract class ConfirmListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        onConfirm();
    }

    public abstract void onConfirm();

    public abstract void onCancel();
}
