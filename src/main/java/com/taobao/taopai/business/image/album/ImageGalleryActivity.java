/*
 * Hosts the image picker screen: onCreate turns the launch intent into DrabelorParams and finishes
 * if that fails. It then either hands off to a FallbackLauncher system picker when the downgrade
 * switch is on, or creates one of three gallery fragments and asks for media permission. A grant
 * adds the fragment through readGallery, while a refusal opens showAlbumDenyDialog, whose buttons
 * request permission again, open the settings page or close. isGoSetting makes onResume re-check
 * permission after the user comes back from settings. A null fallbackLauncher marks the normal
 * fragment mode; when it is set, mFragment stays null, and onActivityResult and onKeyDown route
 * around the fragment.
 */
package com.taobao.taopai.business.image.album;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import drabelor.picker.UtStatHelper;

import android.taobao.windvane.util.ScreenUtil;
import com.taobao.tao.log.TLog;
import com.taobao.taopai.business.AnimIds;
import com.taobao.taopai.business.StringIds;
import com.taobao.drabelor.business.ParamsAvailabilityChecker;
import com.taobao.drabelor.business.DrabelorStyles;
import com.taobao.taopai.business.bizrouter.BaseControllerActivity;
import com.taobao.taopai.business.common.ThemeType;
import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.business.image.album.fragment.BasicGalleryFragment;
import com.taobao.taopai.business.image.album.fragment.ImageGalleryFragment;
import com.taobao.drabelor.business.image.album.fragment.UnityGalleryFragment;
import com.taobao.android.pissarro.external.Config;
import com.taobao.taopai2.album.AlbumFragment;
import com.taobao.taopai2.album.TpMessageGeneralDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.CameraPermissionHelper;
import app.common.DrabelorConfig;

import app.image2.ImageConfigManager;
import app.image2.ImageConfigHelper;

import app.util3.HonorDeviceUtils;

import state.TaopaiStateManager;

import uiconfig.RecordUiConfig;

import tallato.MediaTypeUtils;

import gallery.FallbackLauncher;
import gallery.GalleryTracker;

public class ImageGalleryActivity extends BaseControllerActivity implements ParamsAvailabilityChecker {
    /**
     * The same tag is used to add the fragment and to look it up, which stops a repeated
     * readGallery call from adding a second copy.
     */
    private static final String FRAGMENT_TAG = "ImageGalleryContentFragment";
    private BasicGalleryFragment mFragment;
    private DrabelorParams mDrabelorParams;

    //是否点击跳转到设置页面的标志
    private boolean isGoSetting = false;

    //权限弹窗
    private TpMessageGeneralDialog mNoPermissionDialog;

    //页面是否已摧毁
    private boolean isDestroy = false;

    /**
     * The field is static, so the last pause time carries over to a newly created instance, where
     * onCreate compares it with the current time.
     */
    private static long sLastPauseTime;

    /**
     * Fallback mode only: code 1 returns the system picker result, and code 2 returns the result
     * of the follow-up screen, which then becomes this activity's result.
     */
    private static final int REQUEST_CODE_GET_CONTENT_IMAGE = 1;
    private static final int REQUEST_CODE_NEXT = 2;
    private FallbackLauncher fallbackLauncher;

    /**
     * The fragment is added only when it is neither attached nor registered under the tag.
     * commitAllowingStateLoss lets the add go through even if the permission callback arrives
     * after the state was saved.
     */
    private void addFragment(FragmentManager fragmentManager, Fragment fragment, String tag) {
        if (!fragment.isAdded() && fragmentManager.findFragmentByTag(tag) == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            fragmentManager.executePendingTransactions();
            transaction.add(android.R.id.content, fragment, tag);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Falls back to an empty Bundle when reading the extras fails or returns null, so callers can
     * always put values into the result.
     */
    private Bundle getBundle() {
        Bundle bundle = null;
        try {
            bundle = getIntent().getExtras();
        } catch (Throwable throwable) {
            TLog.loge("Drabelor", "TpLog", "getBundle error = " + throwable.getMessage());
        }
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    /**
     * The parsed params are stored back into the activity intent as a serializable extra. When the
     * activity is recreated with the same intent, that cached copy is read instead of parsing the
     * URI again. Only the activity's own intent is checked for the extra, and the intent
     * argument's data is parsed only when that extra is missing.
     */
    @Override
    public boolean isParamsAvailable(Intent intent) {
        if (intent == null) {
            return false;
        }
        if (getIntent().getSerializableExtra("pissaro_drabelor_param") == null) {
            mDrabelorParams = DrabelorParams.from(intent.getData());
            if (mDrabelorParams != null) {
                getIntent().putExtra("pissaro_drabelor_param", mDrabelorParams);
            }
        } else {
            mDrabelorParams = (DrabelorParams) getIntent().getSerializableExtra("pissaro_drabelor_param");
        }
        return (mDrabelorParams != null);
    }

    /**
     * 添加相册 Fragment 并上报曝光
     */
    private void readGallery() {

        // This runs from permission callbacks and from onResume, which can fire after the activity
        // has already started finishing.
        if (isDestroyed() || isFinishing()) {
            return;
        }

        addFragment(getSupportFragmentManager(), mFragment, FRAGMENT_TAG);

        Map<String, String> arg = new HashMap<>();
        String isUpgrade = DrabelorConfig.isGalleryUIUpgrade() ? "1" : "0";
        arg.put("is_upgrade", isUpgrade);
        UtStatHelper.statExpo("TP_Gallery", "album_show", arg, mDrabelorParams);
        TLog.loge("Drabelor", "TpLog", "had read media permission, show album");
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // A base theme is applied before super.onCreate so the window is themed even when the
        // params check finishes early. The theme named by the params replaces it afterwards.
        setTheme(DrabelorStyles.Theme_AppBase_Light);
        super.onCreate(savedInstanceState);

        if (!isParamsAvailable(getIntent())) {
            finish();
            return;
        }

        setTheme(ThemeType.getTheme(mDrabelorParams.theme));
        setStatusBarAndNavBar();
        UtStatHelper.statStartup(getIntent().getData(), mDrabelorParams);
        TaopaiStateManager.getManager().setInDrabelor(true);
        // When the downgrade switch is on for this biz scene, no fragment is created and the
        // permission request is skipped. From then on the activity only relays the launcher's
        // results.
        if (DrabelorConfig.getImageGalleryDowngrade(mDrabelorParams.bizScene)) {
            int maxPhotoCount = 1;
            if (mDrabelorParams != null) {
                maxPhotoCount = mDrabelorParams.photoMax;
            }
            fallbackLauncher = new FallbackLauncher(this, maxPhotoCount);
            fallbackLauncher.launch(REQUEST_CODE_GET_CONTENT_IMAGE);
            return;
        }


        // The config must be filled from the params before getConfig is read, because isMultiple
        // below depends on it.
        ImageConfigHelper.Config(mDrabelorParams);
        Config activityConfig = ImageConfigManager.instance().getConfig();
        Bundle bundle = getBundle();
        bundle.putSerializable("pissaro_drabelor_param", mDrabelorParams);

        // 根据 ui 新旧版本和自定义标识 创建 ImageGalleryFragment
        if (RecordUiConfig.isUIUpgrade() || RecordUiConfig.isNewUi(mDrabelorParams)) {
            // The upgrade and new-UI flags take priority. Otherwise multi-select config gets
            // ImageGalleryFragment and single-select config gets UnityGalleryFragment.
            mFragment = new AlbumFragment();
        } else if (activityConfig.isMultiple()) {
            mFragment = new ImageGalleryFragment();
        } else {
            mFragment = new UnityGalleryFragment();
        }

        //设置页面参数
        mFragment.setArguments(bundle);

        //校验权限的逻辑
        CameraPermissionHelper.requestMediaPermissionWithPart(this, new Runnable() {
            @Override
            public void run() {
                readGallery();
            }
        }, new Runnable() {
            @Override
            public void run() {
                // When only part of the media is granted on Android 14, the gallery still opens
                // with no dialog. Otherwise the gallery may open without permission, but the deny
                // dialog is shown in either case.
                if (CameraPermissionHelper.isAndroid14OnlyPartMediaGranted(ImageGalleryActivity.this)) {
                    readGallery();
                } else {
                    if (isCanReadGalleyWithoutPermission()) {
                        readGallery();
                    }

                    showAlbumDenyDialog();
                }
            }
        });

        // For example, if the last pause was at time t and this onCreate runs at t+2000ms, then
        // 2000 < 3000 and the page closes on devices that match the folding-device check.
        if (HonorDeviceUtils.isHonorFolderDevice(this) && System.currentTimeMillis() - sLastPauseTime < 3000) {
            // 荣耀折叠屏设备在上次暂停后 3 秒内再次打开时直接关闭页面
            finish();
        }

        //开始图库追踪
        GalleryTracker.startTracking();
    }

    /**
     * TIRAMISU is API 33. Both the OS version and the remote switch must agree.
     */
    private boolean isCanReadGalleyWithoutPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && DrabelorConfig.isReadGalleryWhenNoPermission();
    }

    /**
     * 展示媒体权限框
     */
    private void showAlbumDenyDialog() {
        // The dialog can be requested from a permission callback that arrives after onDestroy has
        // set this flag.
        if (isDestroy) {
            return;
        }
        String title = getResources().getString(StringIds.drabelor_permission_no_storage);
        String msg = getResources().getString(StringIds.drabelor_permission_no_storage_tips);
        TpMessageGeneralDialog.ButtonInfo btnDeny = new TpMessageGeneralDialog.ButtonInfo();
        btnDeny.buttonType = 2;
        btnDeny.showText = getResources().getString(StringIds.drabelor_dialog_i_know);
        btnDeny.isSelected = false;

        TpMessageGeneralDialog.ButtonInfo btnAgree = new TpMessageGeneralDialog.ButtonInfo();
        btnAgree.buttonType = 3;

        // The agree button reads "enable" while the system can still show its permission prompt,
        // and "go to settings" otherwise.
        btnAgree.showText = getResources().getString(isCanRequestReadPermission() ? StringIds.drabelor_permission_enable : StringIds.drabelor_permission_go_setting);

        btnAgree.isSelected = true;
        List<TpMessageGeneralDialog.ButtonInfo> buttonInfos = new ArrayList<>();
        buttonInfos.add(btnDeny);
        buttonInfos.add(btnAgree);

        TpMessageGeneralDialog.Callback callback = new TpMessageGeneralDialog.Callback() {
            @Override
            public void onBtnClick(TpMessageGeneralDialog.ButtonInfo enity) {
                // Type 3 is the agree button built above, and any other type is treated as deny.
                if (enity.buttonType == 3) {
                    UtStatHelper.statClick("TP_Gallery", "album_deny_dialog_btn_enable",mDrabelorParams);
                    if (isCanRequestReadPermission()) {
                        CameraPermissionHelper.requestMediaPermissionWithPart(ImageGalleryActivity.this, new Runnable() {
                            @Override
                            public void run() {
                                showGalleryData();
                            }
                        }, null);
                    } else {
                        // The flag tells onResume to re-check permission when the user returns
                        // from the settings page.
                        isGoSetting = true;
                        CameraPermissionHelper.openSettingPage(ImageGalleryActivity.this);
                    }
                } else {
                    closePermissionDialog();
                    UtStatHelper.statClick("TP_Gallery", "album_deny_dialog_btn_deny",mDrabelorParams);
                }
            }

            @Override
            public void onCloseBtnClick() {
                closePermissionDialog();
            }
        };

        mNoPermissionDialog = new TpMessageGeneralDialog(this, title, msg, buttonInfos, callback);
        mNoPermissionDialog.show();
        Map<String, String> args = new HashMap<String, String>();
        // Logs whether storage read permission is already held and whether the target SDK is above
        // 33 alongside the exposure.
        String partlyGranted = CameraPermissionHelper.isHadSdcardReadPermission(this) ? "1" : "0";
        String sdk33Above = MediaTypeUtils.isTargetSdkAbove33() ? "1" : "0";
        args.put("is_media_read", partlyGranted);
        args.put("target_sdk_33", sdk33Above);
        UtStatHelper.statExpo("TP_Gallery", "album_deny_dialog", args, mDrabelorParams);
        TLog.loge("Drabelor", "TpLog", "no read media permission");
    }

    /**
     * 相册已添加时重新加载数据，否则添加相册
     */
    private void showGalleryData() {
        // Once the fragment is attached, only its data is reloaded, so a second grant never adds
        // the fragment again.
        if (mFragment.isAdded()) {
            mFragment.reloadData();
        } else {
            readGallery();
        }
    }

    //可无权限读取相册时只关闭权限弹窗，否则关闭页面
    public void closePermissionDialog() {
        // When the gallery can be read without permission, the page behind the dialog is usable
        // and only the dialog closes. Otherwise there is nothing to show, so the activity closes.
        if (isCanReadGalleyWithoutPermission()) {
            mNoPermissionDialog.dismiss();
        } else {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // After returning from settings, the gallery is shown if read permission now exists, and
        // the activity closes if it does not.
        if (isGoSetting) {
            if (CameraPermissionHelper.isHadSdcardReadPermission(ImageGalleryActivity.this)) {
                showGalleryData();
            } else {
                finish();
            }
        }

        Map<String, String> map = new HashMap<>();
        // In fallback mode mFragment is null, so instanceof is false and the mode is reported as
        // "0".
        String mode = mFragment instanceof UnityGalleryFragment ? "1" : "0";
        map.put("mode", mode);
        String isUpgrade = DrabelorConfig.isGalleryUIUpgrade() ? "1" : "0";
        map.put("is_upgrade", isUpgrade);
        UtStatHelper.statPage("TP_Gallery", "a211fk.12593414", map, mDrabelorParams);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are passed to the fragment first. In fallback mode it is null, so only the
        // switch below handles them.
        if (mFragment != null) {
            mFragment.onActivityResult(requestCode, resultCode, data);
        }

        if (isFallbackMode()) {
            switch (requestCode) {
                case REQUEST_CODE_GET_CONTENT_IMAGE:
                    // The picker result is handed to the launcher, which may start the next screen
                    // under REQUEST_CODE_NEXT.
                    fallbackLauncher.onImagePickerResult(resultCode, data, REQUEST_CODE_NEXT);
                    break;
                case REQUEST_CODE_NEXT:
                    setResult(resultCode, data);
                    finish();
                    break;
            }
        }
    }

    //设置状态栏和底部navbar颜色
    private void setStatusBarAndNavBar() {
        // The bar changes apply only when the gallery UI upgrade switch is on. Otherwise the
        // theme's bars are kept.
        if (DrabelorConfig.isGalleryUIUpgrade() ) {
            ScreenUtil.hideActionBar(this);
            ScreenUtil.statusBarImmersive(this, false);
            ScreenUtil.setNavigationBarColor(this, Color.BLACK);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // showAlbumDenyDialog reads this flag so it never shows a dialog on a destroyed activity.
        isDestroy = true;
        GalleryTracker.stopTracking();
        TaopaiStateManager.getManager().setInDrabelor(false);
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation runs on every finish, including the early exits from onCreate and
        // closePermissionDialog.
        overridePendingTransition(AnimIds.abc_fade_in, AnimIds.abc_slide_out_bottom);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Fallback mode has no fragment, so key events go to the default handling there.
        if (isFallbackMode()) {
            return super.onKeyDown(keyCode, event);
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is always consumed here, so the fragment decides whether to navigate within
            // itself or leave.
            mFragment.onKeyDown(keyCode);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 主动申请权限时，当前是否可以进行申请
     *
     * @return true (未允许权限时，点击按钮变成 申请权限)  /  false （未允许权限时，点击按钮跳转设置页）
     */
    private boolean isCanRequestReadPermission() {
        // shouldShowRequestPermissionRationale returns false both before the first request and
        // after "don't ask again". In both of those cases the button sends the user to settings.
        return ActivityCompat.shouldShowRequestPermissionRationale(this,
                CameraPermissionHelper.getReadStoragePermission());
    }

    @Override
    public void onPause() {
        super.onPause();
        // The pause time is recorded here for the three-second reopen check in onCreate.
        sLastPauseTime = System.currentTimeMillis();
    }

    @Override
    public void setOrientation() {
        // The base orientation handling applies only when pad support is enabled. Otherwise
        // nothing is changed and the call is only logged.
        if (DrabelorConfig.isEnableImageGalleryPadSupport()) {
            super.setOrientation();
        } else {
            TLog.loge("Drabelor","TpLog","image gallery activity setOrientation");
        }
    }

    /**
     * fallbackLauncher is assigned only in the downgrade branch of onCreate, so a non-null value
     * identifies fallback mode.
     */
    private boolean isFallbackMode() {
        return fallbackLauncher != null;
    }
}
