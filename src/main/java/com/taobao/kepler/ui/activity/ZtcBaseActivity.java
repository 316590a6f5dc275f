/*
 * On creation, this base activity applies a pending transition animation and takes an optional
 * page name from the launching intent. It then creates a dialog helper bound to itself and styles
 * the system bar.
 */
package com.taobao.kepler.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.utils.ZtcDialogHelper;
import com.taobao.kepler.utils.QrCodeUtils;

import org.jetbrains.annotations.Nullable;

public class ZtcBaseActivity extends BaseActivity {
    protected ZtcDialogHelper mDialogHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
        // A missing or empty extra leaves mPageName unchanged.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("page_name")))
            mPageName = getIntent().getStringExtra("page_name");
        // getDialogHelper returns null until this runs.
        mDialogHelper = new ZtcDialogHelper(this);
        QrCodeUtils.setSystemBar(ZtcBaseActivity.this);
    }


    public ZtcDialogHelper getDialogHelper() {
        return mDialogHelper;
    }
}
