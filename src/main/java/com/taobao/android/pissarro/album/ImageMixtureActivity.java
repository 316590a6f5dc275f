/*
 * Shows a combined album and camera screen in one full-screen layout, with a camera fragment and
 * an album fragment in separate containers. A TargetBehavior attached to the scrollable
 * LinearLayout moves the album panel over the camera. Both fragments are added only once storage
 * and camera permissions are granted; on denial the activity finishes with a fade. The behavior's
 * scroll callbacks recolor the close button, fade the camera logo and show or hide the camera
 * toolbar, and closing by button or back sends a cancel broadcast.
 */
package com.taobao.android.pissarro.album;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.taobao.android.pissarro.album.behavior.TargetBehavior;
import com.taobao.android.pissarro.album.fragment.CameraFragment;
import com.taobao.android.pissarro.album.fragment.ImageAtlasFragment;
import com.taobao.android.pissarro.album.fragment.MultipleAtlasFragment;
import com.taobao.android.pissarro.album.fragment.SingleAtlasFragment;
import com.taobao.android.pissarro.external.Config;

import app.anim.AnimRes;
import app.resources.ColorRes;
import sdk.media.album.core.IdRes;
import com.taobao.android.pissarro.LayoutRes;
import com.taobao.android.pissarro.PissarroSdk;
import sdk.media.album.core.StringRes;
import sdk.media.album.core.StyleRes;
import com.taobao.runtimepermission.PermissionUtil;
import com.taobao.android.pissarro.helper.BroadcastHelper;

/**
 * Mixture Activity of Gallery + Camera.
 */
public class ImageMixtureActivity extends AppCompatActivity implements View.OnClickListener, TargetBehavior.OnScrollListener {

    public ImageAtlasFragment mImageAtlasFragment;
    /**
     * Created in the constructor, so it exists even if permission is never granted; the album
     * fragment is created only in setupFragment.
     */
    public CameraFragment mCameraFragment;

    public View mCameraLogoView;

    public TextView mTextViewClose;

    public Config mConfig;

    public TargetBehavior mBehavior;

    static {
        // Runs once when the class loads and applies process-wide, letting AppCompat inflate
        // vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public String[] mPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    public ImageMixtureActivity() {
        mCameraFragment = new CameraFragment();
        mConfig = PissarroSdk.instance().getConfig();
    }

    private void setupFragment() {
        if (mConfig.isMultiple()) {
            mImageAtlasFragment = new MultipleAtlasFragment();
        } else {
            mImageAtlasFragment = new SingleAtlasFragment();
        }
        // Two separate transactions on different containers; both allow state loss because they
        // run from a permission result that may come late.
        getSupportFragmentManager().beginTransaction().add(IdRes.image_container, mImageAtlasFragment).commitAllowingStateLoss();
        getSupportFragmentManager().beginTransaction().add(IdRes.camera_fragment, mCameraFragment).commitAllowingStateLoss();
        mCameraFragment.setOnAlbumClicklistener(new CameraFragment.AlbumClickListener() {
            @Override
            public void onAlbumClick() {
                // Reads mBehavior when called, not when registered, so it uses the behavior
                // assigned later in onCreate.
                mBehavior.show();
            }
        });
    }

    private void setupView() {
        mTextViewClose = (TextView) findViewById(IdRes.close);
        mTextViewClose.setOnClickListener(this);
        mCameraLogoView = findViewById(IdRes.dismiss_image);
        mCameraLogoView.setOnClickListener(this);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(AnimRes.abc_fade_in, AnimRes.abc_slide_out_bottom);
    }

    @Override
    public void onBackPressed() {
        // Sent after the default back handling; the fragments are added without a back stack, so
        // super finishes the activity.
        super.onBackPressed();
        BroadcastHelper.sendCancelBroadcast(this);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Close sends a cancel broadcast and finishes; the camera logo view only asks the behavior
        // to dismiss and keeps the activity open.
        if (viewId == IdRes.close) {
            BroadcastHelper.sendCancelBroadcast(ImageMixtureActivity.this);
            finish();
        } else if (viewId == IdRes.dismiss_image) {
            mBehavior.dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setTheme(StyleRes.Theme_AppBase_Light);
        // The no-title feature and fullscreen flags must come before super.onCreate and
        // setContentView, since window features cannot be requested once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.pissarro_mixture_activity);

        PermissionUtil.buildPermissionTask(ImageMixtureActivity.this, mPermissions)
                .setRationalStr(getString(StringRes.pissarro_camera_rational_str))
                .setTaskOnPermissionGranted(new Runnable() {
                    @Override
                    public void run() {
                        setupFragment();
                    }
                })
                .setTaskOnPermissionDenied(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                        overridePendingTransition(0, android.R.anim.fade_out);
                    }
                }).execute();

        // Runs right after the permission task starts, whatever its outcome, so the click
        // listeners exist even while the permission prompt is showing.
        setupView();

        LinearLayout scrollView = (LinearLayout) findViewById(IdRes.scroll_view);
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) scrollView.getLayoutParams();
        // The second argument is 160 dp converted to pixels for this device.
        mBehavior = new TargetBehavior(ImageMixtureActivity.this,
                BroadcastHelper.dp2px(ImageMixtureActivity.this, 160.0f));

        params.setBehavior(mBehavior);

        mBehavior.setOnScrollListener(this);

    }

    @Override
    public void onScroll(int offset) {
        // Once the panel has moved further than the close button is tall, the button turns white;
        // otherwise it uses the gray color.
        if (offset > mTextViewClose.getHeight()) {
            mTextViewClose.setTextColor(Color.WHITE);
        } else {
            mTextViewClose.setTextColor(getResources().getColor(ColorRes.pissarro_gray));
        }
        int target = mBehavior.getTargetInitOffset();
        // The logo fades over half the initial offset beyond it: with a target of 200 px, offset
        // 200 gives 1, offset 250 gives 1 - 50/100 = 0.5, and 300 or more gives 0.
        float alpha = Math.max(0,
                1 - (offset - target) * 1.f / (target / 2));
        ViewCompat.setAlpha(mCameraLogoView, alpha);
    }

    @Override
    public void onScrollToInit() {
        mCameraFragment.hideToolbar();
    }

    @Override
    public void onScrollToEnd() {
        mCameraFragment.showToolbar();
        // Every scroll to the end also commits a tracking event that carries the business code.
        String properties = "bizid=" + PissarroSdk.instance().getConfig().getBizCode();
        PissarroSdk.instance().getStatistic().commitEvent("Page_TaoAlbum",2201,"Page_TaoAlbum_Show-Shot", null, null, properties);

    }

}
