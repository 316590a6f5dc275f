/*
 * Hosts the multi-image edit screen in a full-screen, title-less window. It reuses a fragment
 * already tagged "multiple_edit" or creates one from the launch extras. It also reports the page
 * name, properties and appear and disappear events to the SDK statistics object.
 */
package com.taobao.android.pissarro.album;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.taobao.android.pissarro.album.fragment.ImageMultipleEditFragment;

import com.taobao.android.pissarro.PissarroSdk;
import sdk.media.album.core.StyleRes;

import java.util.HashMap;
import java.util.Map;

/**
 * Edit Activity of selected images.
 */
public class ImageMultipleEditActivity extends AppCompatActivity {

    public ImageMultipleEditFragment mFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setTheme(StyleRes.Theme_AppBase_Light);
        // The window feature and fullscreen flags have to precede super.onCreate, before any
        // content is attached.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // Extras go through unchanged and may be null. Unlike the gallery activity, there is no
        // empty-Bundle fallback here.
        // Found by tag: the crop screen is added to the same container, on top of the editor.
        mFragment = (ImageMultipleEditFragment) getSupportFragmentManager()
                .findFragmentByTag("multiple_edit");
        // Null on a fresh start; after recreation the fragment manager restores the tagged
        // fragment, so skipping the add prevents a second editor stacked on the first.
        if (mFragment == null) {
            mFragment = ImageMultipleEditFragment.newInstance(getIntent().getExtras());
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(android.R.id.content, mFragment, "multiple_edit")
                    .commitAllowingStateLoss();
        }

        Map<String, String> properties = new HashMap<>();
        properties.put("spm-cnt", "a2116i.11566228");
        properties.put("bizid", PissarroSdk.instance().getConfig().getBizCode());
        // Properties are pushed before the page name is set, and pageAppear in onResume follows
        // once onCreate returns.
        PissarroSdk.instance().getStatistic().updatePageProperties(this, properties);
        PissarroSdk.instance().getStatistic().updatePageName(this, "Page_TaoAlbumEdit");

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Unlike the gallery and preview screens, back is not intercepted here and the default
        // handling applies.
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
