/*
 * Builds and shows a debug dialog for switching the app environment. It reads the stored
 * environment index, marks the current option and wires each option button to save a new index and
 * close the dialog. Only the stored value changes, so the dialog warns when the stored and running
 * indexes differ.
 */
package com.taobao.kepler2.debug;

import android.content.Context;
import android.view.View;

import com.taobao.kepler.R;
import com.taobao.kepler.databinding.DialogEnvSwitchDebugBinding;
import com.taobao.kepler2.common.util.EnvironmentSwitcherV2;
import com.taobao.kepler2.common.util.ToastUtil;
import com.taobao.kepler2.common.view.BaseDialog;

public class DebugDialogHelper {


    public static void showEnvDialog(Context context) {
        BaseDialog<DialogEnvSwitchDebugBinding> dialog = new BaseDialog<>(context, R.style.CommonDialog);
        dialog.setContentView(R.layout.dialog_env_switch_debug);

        // The stored index can differ from the running one when a switch was saved but the app was
        // not restarted; the check below compares the two.
        int currentIndex = EnvironmentSwitcherV2.getCurrentEnvIndexForSharedPreferences();
        if (currentIndex != EnvironmentSwitcherV2.getCurrentEnvIndex()) {
            // 上次未重启App就切换了环境，因此出此Toast提示
            ToastUtil.showShortToast("上次切换环境后未重启App，请重启App后再操作");
        }

        // Index 0, and any index not matched below, shows the online label. The button for the
        // matching environment is disabled so it cannot be picked again.
        String currentEnv = "线上";
        if (currentIndex == 0) {
            dialog.mViewBinding.appSwitchOnline.setEnabled(false);
        } else if (currentIndex == 1) {
            dialog.mViewBinding.appSwitchPre.setEnabled(false);
            currentEnv = "预发";
        } else if (currentIndex == 2) {
            dialog.mViewBinding.appSwitchTest.setEnabled(false);
            currentEnv = "日常";
        }
        dialog.mViewBinding.appSwitchCurrent.setText(currentEnv);

        // Both SPDY toggles are disabled and get no listener, so they only display.
        dialog.mViewBinding.appSwitchSpdyDisable.setEnabled(false);
        dialog.mViewBinding.appSwitchSpdyEnable.setEnabled(false);

        dialog.mViewBinding.appSwitchTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index 2 is the test option. Only the stored value changes here, hence the prompt
                // to kill and reopen the app.
                EnvironmentSwitcherV2.storeEnv(2);
                ToastUtil.showShortToast("请手动杀App再打开");
                dialog.dismiss();
            }
        });

        dialog.mViewBinding.appSwitchPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EnvironmentSwitcherV2.storeEnv(1);
                ToastUtil.showShortToast("请手动杀App再打开");
                dialog.dismiss();
            }
        });

        dialog.mViewBinding.appSwitchOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EnvironmentSwitcherV2.storeEnv(0);
                ToastUtil.showShortToast("请手动杀App再打开");
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }
}
