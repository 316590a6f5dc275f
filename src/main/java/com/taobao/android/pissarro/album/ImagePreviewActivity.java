/*
 * Hosts the preview screen for chosen images by restoring or creating one preview fragment in the
 * content view. It forwards back presses to that fragment and reports page data and visibility to
 * the SDK statistics object.
 */
package com.taobao.android.pissarro.album;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.taobao.android.pissarro.album.fragment.ImagePreviewFragment;

import com.taobao.android.pissarro.PissarroSdk;
import sdk.media.album.core.StyleRes;

import java.util.HashMap;
import java.util.Map;

/**
 * Preview Activity of selected images.
 */
public class ImagePreviewActivity extends AppCompatActivity {

    public ImagePreviewFragment mFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setTheme(StyleRes.Theme_AppBase_Light);
        super.onCreate(savedInstanceState);
        // Only a recreated activity can already hold a fragment in android.R.id.content, so the
        // lookup is skipped on a fresh start.
        if (savedInstanceState != null) {
            mFragment = (ImagePreviewFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        }
        if (mFragment == null) {
            // Extras are passed through unchanged and may be null.
            mFragment = ImagePreviewFragment.newInstance(getIntent().getExtras());
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(android.R.id.content, mFragment)
                    .commitAllowingStateLoss();
        }

        Map<String, String> properties = new HashMap<>();
        properties.put("spm-cnt", "a2116i.11566225");
        properties.put("bizid", PissarroSdk.instance().getConfig().getBizCode());
        PissarroSdk.instance().getStatistic().updatePageProperties(this, properties);
        PissarroSdk.instance().getStatistic().updatePageName(this, "Page_TaoAlbumPreview");

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed and passed to the fragment's onBackPressed, so the activity
        // never closes through super on this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mFragment.onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        PissarroSdk.instance().getStatistic().pageDisAppear(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        PissarroSdk.instance().getStatistic().pageAppear(this);
    }
}
