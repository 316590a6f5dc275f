/*
 * Reads the serialized DrabelorParams from the intent and finishes at once if they are missing.
 * Otherwise it applies their theme and adds the preview fragment to the content view, or reuses
 * the fragment restored with the saved state. Results and the back key are forwarded to that
 * fragment, which decides how the page ends.
 */
package com.taobao.taopai.business.image.preview;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import com.taobao.taopai.business.bizrouter.BaseControllerActivity;
import com.taobao.taopai.business.common.ThemeType;
import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.business.image.preview.fragment.ImagePreviewFragment;
import com.taobao.drabelor.business.DrabelorStyles;

import app.util3.IntentUtils;

/**
 * The gallery's image preview page (image_preview.html): hosts ImagePreviewFragment with the
 * gallery's extras as its arguments.
 */
public class ImagePreviewActivity extends BaseControllerActivity {

    private ImagePreviewFragment mFragment;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mFragment != null) {
            mFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // A theme is set before super.onCreate so the window starts styled, and the params' theme
        // replaces it below before the fragment builds its views.
        setTheme(DrabelorStyles.Theme_AppBase_Light);
        super.onCreate(savedInstanceState);
        DrabelorParams drabelorParams = IntentUtils.getSerializableExtra(getIntent(), "pissaro_drabelor_param", DrabelorParams.class);
        // The fragment reads its params and lists from the extras; without params there is
        // nothing to preview.
        if (drabelorParams == null) {
            finish();
            return;
        }
        Bundle params;
        try {
            params = getIntent().getExtras();
        } catch (Throwable e) {
            // If reading the extras throws, the fragment still starts, with an empty bundle.
            params = new Bundle();
        }

        setTheme(ThemeType.getTheme(drabelorParams.theme));

        // After recreation the fragment manager has already restored the fragment, so adding
        // another would stack two previews.
        if (savedInstanceState != null) {
            mFragment = (ImagePreviewFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        }
        if (mFragment == null) {
            mFragment = ImagePreviewFragment.newInstance(params);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, mFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the fragment, which hands the checked and edited images back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mFragment.onBackPressed();
            // Consuming the key here means the activity's own back handling never runs for it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
