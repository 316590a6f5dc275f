package com.taobao.kepler.ui.view.dialog;

import android.content.Context;

import butterknife.ButterKnife;

import com.taobao.kepler.R;

/**
 * Builds the survey screen's short notice dialogs: 1 a score is missing, 2 the submit failed,
 * 3 the submit succeeded, 4 the network failed.
 */
public class SurveyDialogFactory {

    public static SurveyDialog build(Context context, int type) {
        SurveyDialog dialog = new SurveyDialog(context, R.style.TBDialog);
        ButterKnife.bind(dialog);
        switch (type) {
            case 1:
                dialog.icon.setImageResource(R.drawable.action_warn);
                dialog.title.setText("还有题目未评分");
                dialog.subTitle.setText("请完成所有评分后再提交");
                break;
            case 3:
                dialog.icon.setImageResource(R.drawable.action_success);
                dialog.title.setText("提交成功");
                dialog.subTitle.setText("感谢您的评价");
                break;
            case 4:
                dialog.icon.setImageResource(R.drawable.icon_error);
                dialog.title.setText("网络异常");
                dialog.subTitle.setText("请检查网络后重试");
                break;
            default:
                dialog.icon.setImageResource(R.drawable.icon_error);
                dialog.title.setText("提交失败");
                dialog.subTitle.setText("请稍后重试");
                break;
        }
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
