/*
 * A dialog that shows the survey-submitting layout in whatever theme resource the caller passes.
 */
package com.taobao.kepler.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;

import com.taobao.kepler.R;

public class ProgressDialog extends Dialog{
    public ProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Set in the constructor, so the content is in place before the dialog is shown.
        setContentView(R.layout.dialog_survey_submitting);
    }
}
