/*
 * Hosts the image-picking screen by choosing a multi-select or single-select gallery fragment from
 * the SDK config. The fragment is added to the content view only after storage-read permission is
 * granted; on denial the activity shows a toast and closes. The chosen fragment is created and
 * given the launch extras before the permission check, so mFragment is non-null from onCreate
 * onward. Back presses go to that fragment, and page properties and appear and disappear events go
 * to the SDK statistics object across the lifecycle.
 */
package com.taobao.android.pissarro.album;

import android.Manifest;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.taobao.android.pissarro.album.fragment.BasicGalleryFragment;
import com.taobao.android.pissarro.album.fragment.ImageGalleryFragment;
import com.taobao.android.pissarro.album.fragment.UnityGalleryFragment;
import com.taobao.android.pissarro.external.Config;

import app.anim.AnimRes;
import com.taobao.android.pissarro.PissarroSdk;
import sdk.media.album.core.StringRes;
import sdk.media.album.core.StyleRes;
import com.taobao.runtimepermission.PermissionUtil;
import com.taobao.kepler2.common.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Gallery Activity to select images.
 */
public class ImageGalleryActivity extends AppCompatActivity {

    /**
     * Set once in onCreate and never replaced; onKeyDown relies on it being non-null.
     */
    public BasicGalleryFragment mFragment;

    public String[] mPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish() so the exit uses a fade-in and a slide down to the bottom.
        overridePendingTransition(AnimRes.abc_fade_in, AnimRes.abc_slide_out_bottom);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setTheme(StyleRes.Theme_AppBase_Light);
        super.onCreate(savedInstanceState);

        Config config = PissarroSdk.instance().getConfig();
        Bundle args = getIntent().getExtras();
        // Fragments get an empty Bundle rather than null when the activity was started without
        // extras.
        if (args == null) {
            args = new Bundle();
        }

        if (config.isMultiple()) {
            mFragment = new ImageGalleryFragment();
        } else {
            mFragment = new UnityGalleryFragment();
        }
        mFragment.setArguments(args);

        PermissionUtil.buildPermissionTask(this, mPermissions)
                .setRationalStr(getString(StringRes.pissarro_album_rational_str))
                .setTaskOnPermissionGranted(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on grant; commitAllowingStateLoss lets the add go through even if
                        // the permission result arrives after state has been saved.
                        ImageGalleryActivity.this
                                .getSupportFragmentManager()
                                .beginTransaction()
                                .add(android.R.id.content, mFragment)
                                .commitAllowingStateLoss();
                    }
                })
                .setTaskOnPermissionDenied(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(ImageGalleryActivity.this,
                                getString(StringRes.pissarro_album_rational_str), android.widget.Toast.LENGTH_SHORT);
                        ImageGalleryActivity.this.finish();
                    }
                }).execute();

        Map<String, String> properties = new HashMap<>();
        properties.put("spm-cnt", "a2116i.11566232");
        properties.put("bizid", PissarroSdk.instance().getConfig().getBizCode());
        PissarroSdk.instance().getStatistic().updatePageProperties(this, properties);
        PissarroSdk.instance().getStatistic().updatePageName(this, "Page_TaoAlbumAlbum");

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here and handed to the fragment, so super never sees it; any
        // closing on back must come from the fragment.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mFragment.onKeyDown(keyCode);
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
