package com.taobao.taopai.business.degrade.edit;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.taobao.taopai.business.bizrouter.BaseControllerActivity;

/**
 * 拍摄降级图片编辑: hosts DegradeImageEditFragment, whose arguments are this page's extras.
 */
public class DegradeImageEditActivity extends BaseControllerActivity {

    private DegradeImageEditFragment mFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // As on the record page: no fragment is restored beside the fresh one added below.
        if (savedInstanceState != null) {
            savedInstanceState.clear();
        }
        super.onCreate(savedInstanceState);
        mFragment = new DegradeImageEditFragment();
        mFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager()
                .beginTransaction()
                .add(android.R.id.content, mFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mFragment != null) {
            mFragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
