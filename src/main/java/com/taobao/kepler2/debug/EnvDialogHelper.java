/*
 * Builds and shows a debug dialog for picking among three environment indexes: 0, 1 and 2. The
 * index stored by EnvManager sets which button is disabled and what the label reads. Each enabled
 * button stores a new index, asks the user to restart the app by hand, then closes the dialog.
 */
package com.taobao.kepler2.debug;

import android.content.Context;
import android.view.View;

import com.taobao.kepler.R;
import com.taobao.kepler.databinding.DialogEnvSwitchDebugBinding;
import com.taobao.kepler2.common.util.EnvManager;
import com.taobao.kepler2.common.util.ToastUtils;
import com.taobao.kepler2.common.view.BaseDialog;

public class EnvDialogHelper {

    public static void showEnvDialog(Context context) {
        BaseDialog dialog = new BaseDialog(context, R.style.CommonDialog);
        dialog.setContentView(R.layout.dialog_env_switch_debug);

        // When the stored index differs from the running one, a switch was saved without a
        // restart, so the user is warned before choosing again.
        int currentEnvIndex = EnvManager.getCurrentEnvIndexForSharedPreferences();
        if (currentEnvIndex != EnvManager.getCurrentEnvIndex()) {
            ToastUtils.showShortToast("上次切换环境后未重启App，请重启App后再操作");
        }

        // This label is kept for index 0 and for any index outside 0–2, where no button gets
        // disabled.
        String currentEnv = "线上";

        if (currentEnvIndex == 0) {
            ((DialogEnvSwitchDebugBinding) dialog.mViewBinding).appSwitchOnline.setEnabled(false);
        } else if (currentEnvIndex == 1) {
            ((DialogEnvSwitchDebugBinding) dialog.mViewBinding).appSwitchPre.setEnabled(false);
            currentEnv = "预发";
        } else if (currentEnvIndex == 2) {
            ((DialogEnvSwitchDebugBinding) dialog.mViewBinding).appSwitchTest.setEnabled(false);
            currentEnv = "日常";
        }

        ((DialogEnvSwitchDebugBinding) dialog.mViewBinding).appSwitchCurrent.setText(currentEnv);

        ((DialogEnvSwitchDebugBinding) dialog.mViewBinding).appSwitchSpdyDisable.setEnabled(false);
        ((DialogEnvSwitchDebugBinding) dialog.mViewBinding).appSwitchSpdyEnable.setEnabled(false);

        ((DialogEnvSwitchDebugBinding) dialog.mViewBinding).appSwitchTest.setOnClickListener(new View.OnClickListener() {
            // Only the stored index changes here; the running environment stays the same until the
            // app is relaunched.
            @Override
            public void onClick(View v) {
                EnvManager.storeEnv(2);
                ToastUtils.showShortToast("请手动杀App再打开");
                dialog.dismiss();
            }
        });

        ((DialogEnvSwitchDebugBinding) dialog.mViewBinding).appSwitchPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores index 1, shown as the second label option.
                EnvManager.storeEnv(1);
                ToastUtils.showShortToast("请手动杀App再打开");
                dialog.dismiss();
            }
        });

        ((DialogEnvSwitchDebugBinding) dialog.mViewBinding).appSwitchOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores index 0, which matches the default label.
                EnvManager.storeEnv(0);
                ToastUtils.showShortToast("请手动杀App再打开");
                dialog.dismiss();
            }
        });

        // Closing by tapping outside or pressing back stores nothing.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // 显示dialog
        dialog.show();
    }
}
