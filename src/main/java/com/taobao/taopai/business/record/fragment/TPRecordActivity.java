/*
 * Hosts SocialRecordVideoFragment as the activity's whole content and forwards activity results
 * and permission results to it. While the activity lives, TaopaiStateManager is flagged as in
 * drabelor: the flag is set in init and cleared in onDestroy. A static pause timestamp, shared by
 * all instances, makes a new instance on Honor foldable devices finish itself when it is created
 * within 3 seconds of the last pause.
 */
package com.taobao.taopai.business.record.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.NonNull;

import drabelor.picker.UtStatHelper;

import app.log3.DebugLog;
import com.taobao.taopai.business.common.BaseActivity;

import state.TaopaiStateManager;

import app.log.Logger;
import device.DeviceScore;
import app.common.StatusBarUtils;
import app.common.DrabelorConfig;
import app.util3.HonorDeviceUtils;

public class TPRecordActivity extends BaseActivity {

    private SocialRecordVideoFragment mFragment;

    private static long sLastPauseTime = 0;

    @Override
    public void beforeSuperCreate(Bundle savedInstanceState) {
        super.beforeSuperCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Saved state is emptied before the base class sees it; the fragment added in init is
            // always built anew from the intent extras.
            savedInstanceState.clear();
        }
    }

    @Override
    public void init() {
        TaopaiStateManager.getManager().setInDrabelor(true);
        // The params must be placed in the intent before the extras are copied into the fragment
        // arguments below, so that the fragment receives them.
        getIntent().putExtra("pissaro_drabelor_param", mDrabelorParams);
        UtStatHelper.statStartup(getIntent().getData(),mDrabelorParams);

		mFragment = new SocialRecordVideoFragment();
		mFragment.setArguments(getIntent().getExtras());
		getSupportFragmentManager().beginTransaction()
				.add(android.R.id.content, mFragment).commitAllowingStateLoss();
		StatusBarUtils.configNavigationBarColor(this, Color.BLACK);
    }

    @Override
    public void setOrientation() {
        // Pads on the black list keep the base class orientation; every other device is locked to
        // portrait.
        if (DrabelorConfig.isInAPadBlackList()) {
            super.setOrientation();
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The fragment sees the result before the base class handles it.
		if (mFragment != null) {
			mFragment.onActivityResult(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
        // On Honor foldable devices, close again when reopened shortly after a pause
        if (HonorDeviceUtils.isHonorFolderDevice(this)) {
            // sLastPauseTime starts at 0, so a first launch never finishes here; a pause at t
            // followed by a create at t + 2000 ms finishes the new instance.
            if (System.currentTimeMillis() - sLastPauseTime < 3000) {
                finish();
            }
        }
        if (DebugLog.isDebug()) {
            Logger.i("TpLog", "device score = " +
                    DeviceScore.getDeviceScore() + ", level = " + DeviceScore.getDeviceLevel());
        }
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
        TaopaiStateManager.getManager().setInDrabelor(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The timestamp is static, so it survives this instance and is read by the next instance's
        // onCreate.
        sLastPauseTime = System.currentTimeMillis();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mFragment != null) {
            mFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
