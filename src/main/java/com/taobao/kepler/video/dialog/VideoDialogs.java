/*
 * Builds CustomDialog instances from an integer type: each type picks a layout, binds the dialog's
 * views with ButterKnife, then fills the title, second line and button labels. Callers get the
 * dialog back unshown and can display it through show, which keeps back-key cancelling but blocks
 * cancelling by touching outside.
 */
package com.taobao.kepler.video.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.utils.ResourceUtils2;
import com.taobao.kepler.video.widget.CustomDialog;

public class VideoDialogs {

    public static final int DIALOG_TYPE_PW = 1;

    public static final int DIALOG_TYPE_NET = 2;

    public static final int DIALOG_APPLY = 3;

    public static final int DIALOG_TYPE_NET_DOWN = 4;

    public static final int DIALOG_SIMPLE = 5;

    public static CustomDialog build(Context context, int dialogType) {
        // The context must be an Activity, otherwise the cast throws ClassCastException.
        return build((Activity) context, dialogType);
    }

    public static CustomDialog build(Activity context, int dialogType) {
        final CustomDialog dialog = new CustomDialog(context
                , R.style.TBDialog);
        if (dialogType == DIALOG_TYPE_PW) {
            dialog.setContentView(R.layout.dialog_live_video_pw);
            // Binding must follow setContentView so the dialog's view fields point into the
            // just-inflated layout.
            ButterKnife.bind(dialog);
            dialog.mTitle.setText("直播间口令密码");
            dialog.mTitleSecond.setText("请您记下次密码，点击下一步输入");
            dialog.mLeftBtn.setText("复制口令");
            dialog.mRightBtn.setText("下一步");
        } else if (dialogType == DIALOG_TYPE_NET
                || dialogType == DIALOG_APPLY) {
            // Both types share one layout and differ only in the texts set below.
            dialog.setContentView(R.layout.dialog_video_mobile);
            ButterKnife.bind(dialog);
            if (dialogType == DIALOG_TYPE_NET) {
                dialog.mTitle.setText("您当前使用的是移动网络");
                dialog.mTitleSecond.setText("建议至WiFi环境下进行观看，避免使用移动网络将产生额外的流量费用");
                dialog.mLeftBtn.setText("取消");
                dialog.mRightBtn.setText("继续播放");
            } else {//取消报名
                dialog.mTitle.setText("取消报名");
                dialog.mTitleSecond.setText("您是否确认要取消报名本课程？");
                // Only the apply type recolours the second line.
                dialog.mTitleSecond.setTextColor(ResourceUtils2.getColor(R.color.tabbar_tv));
                dialog.mLeftBtn.setText("是");
                dialog.mRightBtn.setText("否");
            }
        }else if(dialogType == DIALOG_TYPE_NET_DOWN){
            dialog.setContentView(R.layout.dialog_video_net_no);
            ButterKnife.bind(dialog);
            dialog.mTitle.setText("侦测到网络状态异常");
            dialog.mTitleSecond.setText("无法为您播放次视频，请确认您的网络连接状态是否异常，或请尝试连接其他网络。");
            // This type sets only the right button label.
            dialog.mRightBtn.setText("我知道了");
        }else if(dialogType == DIALOG_SIMPLE){
            dialog.setContentView(R.layout.dialog_simple);
            ButterKnife.bind(dialog);
            // The simple layout uses a single message view instead of the two title views.
            dialog.mMessage.setText("不再为改计划设置日限额？");
            dialog.mLeftBtn.setText("否");
            dialog.mRightBtn.setText("是");
        }
        // An unknown type reaches here with no content view set and no binding, returning an empty
        // dialog.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static void show(Dialog dialog)  {
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.show();

    }
}
