package com.taobao.kepler.ui.view.dialog;

import android.content.Context;

import butterknife.ButterKnife;

import com.taobao.kepler.R;

/**
 * Builds the survey screen's short notice dialogs: 1 a required score is missing, 2 the answer was
 * refused, 3 the survey was sent, 4 a system or network error.
 */
public class SurveyDialogFactory {

    public static SurveyDialog build(Context context, int type) {
        SurveyDialog dialog = new SurveyDialog(context, R.style.TBDialog);
        ButterKnife.bind(dialog);
        if (type == 3) {
            dialog.icon.setImageResource(R.drawable.action_success);
            dialog.title.setText(R.string.survey_dialog_sent);
            dialog.subTitle.setText(R.string.survey_dialog_sent_sub);
        } else {
            dialog.icon.setImageResource(R.drawable.action_warn);
            dialog.title.setText(type == 1 ? R.string.survey_dialog_incomplete
                    : type == 2 ? R.string.survey_dialog_failed : R.string.survey_dialog_error);
            dialog.subTitle.setText(type == 1 ? R.string.survey_dialog_incomplete_sub : R.string.survey_dialog_retry_sub);
        }
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
