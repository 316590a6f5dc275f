/*
 * Hosts a full-screen camera screen. Once the storage and camera permissions are granted, it
 * attaches a CameraFragment and wires the fragment's album button to open ImageGalleryActivity. It
 * closes with RESULT_OK when that screen returns success. A permission denial closes it at once, a
 * back press sends a cancel broadcast, and each finish() plays a fade-in/slide-out-bottom
 * transition.
 */
package com.taobao.android.pissarro.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import com.taobao.android.pissarro.album.ImageGalleryActivity;
import com.taobao.android.pissarro.album.fragment.CameraFragment;

import app.anim.AnimRes;
import sdk.media.picker.core.StringRes;
import sdk.media.picker.core.StyleRes;
import com.taobao.runtimepermission.PermissionUtil;
import com.taobao.android.pissarro.helper.BroadcastHelper;

public class CameraActivity extends AppCompatActivity {

    /**
     * Created eagerly, but setup() replaces it with the fragment the manager restored after
     * recreation, and in that case this instance is never attached.
     */
    public CameraFragment mCameraFragment = new CameraFragment();

    static {
        // Runs once when the class loads and turns on vector drawable support from resources for
        // the whole process, before any view of this screen inflates.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Both are requested together in onCreate, and the camera fragment is attached only from the
     * granted callback.
     */
    public String[] mPermissions = new String[]{
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme, the no-title feature and the fullscreen flags are applied before
        // super.onCreate so the window is configured before any content exists. Requesting a
        // window feature after content is set would throw.
        setTheme(StyleRes.Theme_AppBase_Dracula);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        PermissionUtil.buildPermissionTask(this, mPermissions)
            .setRationalStr(getString(StringRes.pissarro_camera_rational_str))
            .setTaskOnPermissionGranted(new Runnable() {
                @Override
                public void run() {
                    setup();
                }
            }).setTaskOnPermissionDenied(new Runnable() {
                @Override
                public void run() {
                    finish();
                    // finish() has already set its own transition, so this later call replaces it
                    // with a plain fade-out for the denial case.
                    overridePendingTransition(0, android.R.anim.fade_out);
                }
            }).execute();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(AnimRes.abc_fade_in, AnimRes.abc_slide_out_bottom);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the camera open so the user can keep shooting.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // 134 is the album screen launched from setup(). A successful return from it, or from
            // 137, ends the camera with RESULT_OK, so success flows back to this activity's
            // caller.
            case 134:
            case 137:
                setResult(Activity.RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Sent after the default handling, which finishes the activity, so listeners learn the
        // pick was cancelled.
        BroadcastHelper.sendCancelBroadcast(this);
    }

    private void setup() {
        // After recreation the manager has already restored a fragment into the content container,
        // and reusing it avoids stacking a second camera fragment on top.
        Fragment restored = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (restored instanceof CameraFragment) {
            mCameraFragment = (CameraFragment) restored;
        } else {
            // commitAllowingStateLoss does not throw if the activity state was already saved by
            // the time the permission callback runs.
            getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, mCameraFragment)
                .commitAllowingStateLoss();
        }
        // The listener and the toolbar/close-button calls run on both paths because a restored
        // fragment is a fresh instance without this listener.
        mCameraFragment.setOnAlbumClicklistener(new CameraFragment.AlbumClickListener() {
            @Override
            public void onAlbumClick() {
                Intent intent = new Intent(CameraActivity.this, ImageGalleryActivity.class);
                intent.putExtra("FROM_CAMERA", true);
                // onActivityResult matches request code 134 to close the camera once the album
                // returns RESULT_OK.
                CameraActivity.this.startActivityForResult(
                    intent,
                    134);
                CameraActivity.this
                    .overridePendingTransition(AnimRes.abc_slide_in_bottom, AnimRes.abc_fade_out);
            }
        });
        mCameraFragment.showToolbar();
        mCameraFragment.showCloseButton();
    }
}
