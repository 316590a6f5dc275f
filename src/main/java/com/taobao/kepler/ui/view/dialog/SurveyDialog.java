/*
 * A themed dialog with the common survey layout, whose icon, title and subtitle views are filled
 * in by SurveyDialog_ViewBinding.
 */
package com.taobao.kepler.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.taobao.kepler.R;

/**
 * Dialog with common layout.
 */

public class SurveyDialog extends Dialog{
    /**
     * Package-private and non-final so the binding class can assign and later clear these fields.
     */
    @BindView(R.ViewIds.icon)
    ImageView icon;
    @BindView(R.ViewIds.title)
    TextView title;
    @BindView(R.ViewIds.sub_title)
    TextView subTitle;

    public SurveyDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_survey_common);
    }
}
