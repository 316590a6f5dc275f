/*
 * Hosts MediaPreviewFragment as the full content view of a screen. It closes at once when the
 * intent carries no DrabelorParams. It passes the intent extras to the fragment, sends activity
 * results and the back key to it, and records a page stat on each resume.
 */
package com.taobao.taopai2.album;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import drabelor.picker.UtStatHelper;

import com.taobao.taopai.business.bizrouter.BaseControllerActivity;
import com.taobao.taopai.business.common.ThemeType;
import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.business.image.preview.fragment.MediaPreviewFragment;
import com.taobao.drabelor.business.DrabelorStyles;

import app.util3.IntentUtils;

public class MediaPreviewActivity extends BaseControllerActivity {

    private MediaPreviewFragment mFragment;
    private DrabelorParams drabelorParams;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mFragment != null) {
            mFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // A base theme is set before super.onCreate, and the params theme replaces it below once
        // the params are known.
        setTheme(DrabelorStyles.Theme_AppBase_Light);
        super.onCreate(savedInstanceState);
        drabelorParams = IntentUtils.getSerializableExtra(getIntent(), "pissaro_drabelor_param", DrabelorParams.class);
        // Without params there is no theme or stat context, so the screen finishes without adding
        // the fragment.
        if (drabelorParams == null) {
            finish();
            return;
        }
        Bundle params;
        // If reading the extras throws, an empty bundle is used so the fragment is still created.
        try {
            params = getIntent().getExtras();
        } catch (Throwable e) {
            params = new Bundle();
        }

        setTheme(ThemeType.getTheme(drabelorParams.theme));

        mFragment =  MediaPreviewFragment.newInstance(params);
        // Allowing state loss keeps the commit from throwing if state was already saved.
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, mFragment).commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handed to the fragment and marked as handled, so the activity never closes
        // itself on back here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mFragment.onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        UtStatHelper.statPage("TP_GalleryPreview", "", drabelorParams);
    }
}
