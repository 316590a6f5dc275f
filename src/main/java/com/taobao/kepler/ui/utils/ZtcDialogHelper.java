/*
 * Shows two developer dialogs on the given Activity. The first picks the server environment index
 * kept by EnvManager, stores the choice and then ends the process. The second edits an H5 test
 * address kept in AppPreferences. Each entry point first dismisses the current dialog, then builds
 * the new one inside runOnUiThread, so it may be called from any thread. The inherited activity
 * and dialog fields are shared by both methods, so only one dialog is tracked at a time.
 */
package com.taobao.kepler.ui.utils;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.taobao.kepler.R;
import com.taobao.kepler.utils.DialogHelper;
import com.taobao.kepler2.common.util.EnvManager;

import app.prefs.AppPreferences;

public class ZtcDialogHelper extends DialogHelper {

  public ZtcDialogHelper(Activity activity) {
    super(activity);
    this.activity = activity;
    inflater = LayoutInflater.from(activity);
  }

  public void alertSwitch() {
    // Dismissed before the dialog field is replaced below; otherwise the old dialog would stay on
    // screen with nothing referencing it.
    dismiss();
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // Checked again on the UI thread because the activity may have started finishing between
        // posting this task and running it.
        if (activity == null || activity.isFinishing()) {
          return;
        }
        dialog = new Dialog(activity, R.style.TBDialog);
        dialog.setContentView(R.layout.dialog_env_switch);
        // 当前环境
        TextView tvCurrent = dialog.findViewById(R.ViewIds.app_switch_current);
        Button switchTest = dialog.findViewById(R.ViewIds.app_switch_test);
        Button switchPre = dialog.findViewById(R.ViewIds.app_switch_pre);
        Button switchOnline = dialog.findViewById(R.ViewIds.app_switch_online);
        Button switchSpdyEnable = dialog.findViewById(R.ViewIds.app_switch_spdy_enable);
        Button switchSpdyDisable = dialog.findViewById(R.ViewIds.app_switch_spdy_disable);
        // The index maps as follows: 0 is online, 1 is pre and 2 is test. The button for the
        // current environment is disabled. For example, index 1 disables switchPre and labels the
        // current environment "预发". Any other index keeps the default "线上" label and leaves all
        // three buttons enabled.
        int envIndex = EnvManager.getCurrentEnvIndex();
        String currentStr = "线上";
        if (envIndex == 0) {
          switchOnline.setEnabled(false);
        } else if (envIndex == 1) {
          switchPre.setEnabled(false);
          currentStr = "预发";
        } else if (envIndex == 2) {
          switchTest.setEnabled(false);
          currentStr = "日常";
        }
        tvCurrent.setText(currentStr);
        // Both SPDY buttons are disabled and get no listener.
        switchSpdyDisable.setEnabled(false);
        switchSpdyEnable.setEnabled(false);

        switchTest.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Uses the same index as the envIndex == 2 branch. storeEnv runs before System.exit(0)
            // ends the process, and nothing after the exit call runs.
            EnvManager.storeEnv(2);
            System.exit(0);
          }
        });

        switchPre.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            EnvManager.storeEnv(1);
            System.exit(0);
          }
        });

        switchOnline.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            EnvManager.storeEnv(0);
            System.exit(0);
          }
        });

        // Tapping outside the dialog or pressing back closes it without storing a new environment.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
      }
    });
  }

  /**
   * Empty holder types that serve only as targets for the _ViewBinding classes.
   */
  public static class SwitchAccountVH {
  }

  public static class AddAccountVH {
  }

  public void alertH5Test() {
    dismiss();
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (activity == null || activity.isFinishing()) {
          return;
        }
        dialog = new Dialog(activity, R.style.TBDialog);
        dialog.setContentView(R.layout.dialog_h5_test);
        // Declared final so the yes listener below can read the field.
        final EditText inputView = dialog.findViewById(R.ViewIds.dialog_h5_test_input);
        TextView noView = dialog.findViewById(R.ViewIds.dialog_h5_test_no);
        TextView yesView = dialog.findViewById(R.ViewIds.dialog_h5_test_yes);
        // Prefills the saved address and puts the cursor at its end. When no address is saved, the
        // field keeps the content from the layout.
        String cachedH5TestAddress = AppPreferences.getH5TestIpAddr();
        if (!TextUtils.isEmpty(cachedH5TestAddress)) {
          inputView.setText(cachedH5TestAddress);
          inputView.setSelection(cachedH5TestAddress.length());
        }

        noView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Closes without saving anything.
            dismiss();
          }
        });

        yesView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            String ipAddress = inputView.getText().toString();
            // Empty input keeps the previously saved address instead of clearing it. The dialog
            // closes in either case.
            if (!TextUtils.isEmpty(ipAddress)) {
              AppPreferences.setH5TestIpAddr(ipAddress);
            }
            dismiss();
          }
        });

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
      }
    });
  }
}
