/*
 * Hosts the degraded capture screen as a single fragment filling the content view. onCreate
 * resolves the entry params from the intent and marks them degraded. It stores them back in the
 * intent and hands every intent extra to a fresh DegradeRecordVideoFragment as its arguments.
 * Activity results and the back key are passed on to that fragment. Audio service lookups are
 * routed through the application context.
 */
package com.taobao.taopai.business.degrade.record;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import com.taobao.taopai.business.bizrouter.BaseControllerActivity;
import com.taobao.drabelor.business.common.model.DrabelorParams;

import app.common.DowngradeHelper;

/**
 * 拍摄降级录像
 */
public class DegradeRecordVideoActivity extends BaseControllerActivity {

    /**
     * Assigned only in onCreate, so onActivityResult checks it for null.
     */
    private DegradeRecordVideoFragment mFragment;
    private DrabelorParams mDrabelorParams;

    /**
     * Prefers the serialized "drabelor_enter_param" extra and falls back to the intent's data URI.
     * Both paths go through DowngradeHelper.downgrading and set isDegradeDrabelor.
     */
    private void initDrabelorParams(Intent intent) {
        // The data URI is used only when the serialized extra is absent; if both exist, the extra
        // wins.
        if(intent.getSerializableExtra("drabelor_enter_param") == null && intent.getData() != null) {
            mDrabelorParams = DrabelorParams.from(intent.getData());
            DowngradeHelper.downgrading(mDrabelorParams);

            mDrabelorParams.isDegradeDrabelor = true;
        }
        else {
            mDrabelorParams = (DrabelorParams) intent.getSerializableExtra("drabelor_enter_param");
            DowngradeHelper.downgrading(mDrabelorParams);

            mDrabelorParams.isDegradeDrabelor = true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mFragment != null) {
            mFragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        initDrabelorParams(intent);

        // Clearing the bundle before super.onCreate gives the base class and fragment manager
        // nothing to restore, so no old fragment comes back beside the one added below.
        if (savedInstanceState != null) {
            savedInstanceState.clear();
        }

        super.onCreate(savedInstanceState);

        // Must be put before getExtras() is copied into the arguments, because the fragment reads
        // this key in initViews.
        intent.putExtra("pissaro_drabelor_param", mDrabelorParams);
        mFragment = new DegradeRecordVideoFragment();
        mFragment.setArguments(intent.getExtras());

        getSupportFragmentManager()
                .beginTransaction()
                .add(android.R.id.content, mFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The back key is consumed; the fragment asks for confirmation instead of the
                // activity closing at once.
                mFragment.processBack();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void attachBaseContext(Context context) {
        // Only AUDIO_SERVICE is answered by the application context; every other service name goes
        // to the wrapped context.
        super.attachBaseContext(new ContextWrapper(context) {
            @Override
            public Object getSystemService(String name) {
                if (Context.AUDIO_SERVICE.equals(name)) {
                    return getApplicationContext().getSystemService(name);
                }
                return super.getSystemService(name);
            }
        });
    }

}
