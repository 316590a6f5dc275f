/*
 * Debug screen that either saves an IP address as a resource proxy or hot-replaces an app package
 * from a given URL, depending on whether that URL carries the `_use_proxy=true` query flag.
 * `setUp` reads `appId` and `url` from the launching intent, binds the views and calls `setParams`
 * to show only the inputs for the chosen mode. The confirm listener then validates those inputs.
 * In replace mode it runs on an executor: it builds an app model from a bundled asset, stores it,
 * downloads and installs it, and reports every outcome through messages posted to the activity's
 * handler.
 */
package debug.hotchange;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.IOUtils;
import com.alibaba.ariver.resource.api.PackageDownloadCallback;
import com.alibaba.ariver.resource.api.PackageInstallCallback;
import com.alibaba.ariver.resource.api.models.AppInfoModel;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.proxy.RVResourceManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.triver.R;
import com.alibaba.triver.appinfo.core.a_2;
import com.alibaba.triver.appinfo.storage.AppInfoDao;
import com.alibaba.triver.tools.debug.GarberoDebugActivity;

import app.info.AppInfoCenter;
import app.info.IpConfigStore;

import app.utils.WidgetToastHelper;

import app.utils2.TaskRunner;

/**
 * All view and string fields are filled in `setUp`, so the listeners and `setParams` must only run
 * after `setUp` has returned normally.
 */
public class HotChangeDebugHandler extends GarberoDebugActivity.DebugController {

    /**
     * Both come from intent extras; `url` is also written into the model as the package URL that
     * the download uses.
     */
    public String appId;
    public String url;

    /**
     * These stay null if `setUp` finishes the activity early for an unsupported `appId`.
     */
    public LinearLayout ipAddressLayout;
    public LinearLayout developVersionLayout;
    public LinearLayout deployVersionLayout;
    public EditText ipAddressInput;
    public EditText developVersionInput;
    public EditText deployVersionInput;
    public TextView titleView;
    public TextView contentView;
    public Button cancelButton;

    /**
     * Reads all three inputs up front, although each mode checks only its own fields.
     */
    public View.OnClickListener sureClickListener = new View.OnClickListener() {
        @SuppressLint("StaticFieldLeak")
        @Override
        public void onClick(View view) {
            String currentDevelopVersion = developVersionInput.getText().toString();
            String currentDeployVersion = deployVersionInput.getText().toString();
            String ipAddress = ipAddressInput.getText().toString();
            // The mode is derived from `url` again here, so it always matches the `useProxy` value
            // that `setParams` used.
            if(isUseProxy(Uri.parse(url))){
                //检查ipAddress是否设置
                if(TextUtils.isEmpty(ipAddress)){//ipAddress仍然需要设置
                    WidgetToastHelper.showToast(getActivity(), "IPAddress不能为空");
                    ipAddressInput.requestFocus();
                    return;
                }
                //走代理设置流程
                IpConfigStore.getInstance().saveConfig(ipAddress,true);
                Message message = createMessage(true, true, "代理设置成功，请将手淘重启后测试", null);
                getHandler().sendMessage(message);
            }else {
                //检查开发版本版本是否设置
                if (TextUtils.isEmpty(currentDevelopVersion)) {
                    WidgetToastHelper.showToast(getActivity(), "developVersion不能为空");
                    developVersionInput.requestFocus();
                    return;
                }
                //检查线上版本是否设置
                if (TextUtils.isEmpty(currentDeployVersion)) {
                    WidgetToastHelper.showToast(getActivity(), "deployVersion不能为空");
                    deployVersionInput.requestFocus();
                    return;
                }
                // The loading indicator goes up on the calling thread before the background work
                // starts, and the handler messages report the outcome.
                getActivity().showLoading(true);
                // Reading the asset, writing the stored record and starting the download run on an
                // executor rather than in the click callback.
                TaskRunner.startOnExecutor(new Runnable() {
                    @Override
                    public void run() {
                        hideSoftKeyboard(getActivity());
                        // For example, `appId` "66666692" reads the asset "66666692.appinfo.json";
                        // any other id does nothing here, because `setUp` already rejects it.
                        if ("66666692".equals(appId) || "68687209".equals(appId)) {
                            AppModel releaseModel = JSON.parseObject(
                                    IOUtils.readAsset(HotChangeDebugHandler.this.getActivity().getResources(), String.format("%s.appinfo.json", appId)), AppModel.class);
                            // A missing or unparsable asset, or one without app info, ends the
                            // task with an empty message whose `what` is 0.
                            if (releaseModel == null) {
                                getHandler().sendEmptyMessage(0);
                                return;
                            }
                            AppInfoModel model = releaseModel.getAppInfoModel();
                            if (model == null) {
                                getHandler().sendEmptyMessage(0);
                                return;
                            }
                            // The typed versions and the debug `url` replace the asset's values,
                            // so the stored record and the download both describe the package at
                            // `url`.
                            model.setDeveloperVersion(currentDevelopVersion);
                            model.setVersion(currentDeployVersion);
                            model.setPackageUrl(url);
                            releaseModel.setAppInfoModel(model);
                            releaseModel.setExtendInfos(null);
                            AppInfoDao appInfoDao = new AppInfoDao();
                            appInfoDao.appId = releaseModel.getAppId();
                            appInfoDao.appInfo = releaseModel;
                            // A single timestamp is used for both fields, so the record appears
                            // requested and used at the same instant.
                            long lastRequestTime = System.currentTimeMillis();
                            appInfoDao.lastRequestTimeStamp = lastRequestTime;
                            appInfoDao.lastUsedTimeStamp = lastRequestTime;
                            appInfoDao.version = releaseModel.getAppVersion();
                            // The record is stored before the download begins, with its version
                            // taken from the model just edited.
                            AppInfoCenter.getInstance().insertOrUpdateInfo(appInfoDao);
                            RVResourceManager resourceManager = RVProxy.get(RVResourceManager.class);
                            if (resourceManager == null) {
                                getHandler().sendEmptyMessage(0);
                                return;
                            }
                            // Any package already downloaded for this model is deleted before the
                            // new download starts.
                            resourceManager.deleteDownloadPackage(releaseModel);
                            resourceManager.downloadApp(releaseModel, true, new PackageDownloadCallback() {
                                @Override
                                public void onPrepare(String s) {
                                }

                                @Override
                                public void onProgress(String s, int i) {
                                }

                                @Override
                                public void onFailed(String s, int i, String s1) {
                                    Message message = createMessage(false, false, "热替换失败，请重试", null);
                                    getHandler().sendMessage(message);
                                }

                                @Override
                                public void onCancel(String s) {
                                    getHandler().sendEmptyMessage(0);
                                }

                                @Override
                                public void onFinish(@Nullable String s) {
                                    // Installing is chained inside `onFinish`, so it only starts
                                    // after the download has finished; `onPrepare` and
                                    // `onProgress` are ignored.
                                    resourceManager.installApp(releaseModel, new PackageInstallCallback() {
                                        @Override
                                        public void onResult(boolean success, String msg) {
                                            if (success) {
                                                Message message = createMessage(true, true, "热替换成功，请尽快测试", null);
                                                // A successful replacement also clears any saved
                                                // proxy setting.
                                                IpConfigStore.getInstance().saveConfig("",false);
                                                getHandler().sendMessage(message);
                                            } else {
                                                Message message = createMessage(false, false, "热替换失败，请重试", null);
                                                getHandler().sendMessage(message);
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    }
                });
            }

        }
    };

    @Override
    public void setUp(final GarberoDebugActivity activity, Handler handler) {
        activity.setContentView(R.layout.garbero_activity_debug_hot_change);
        Intent intent = activity.getIntent();
        appId = intent.getStringExtra("appId");
        // Only the two listed ids are accepted; for any other id the activity finishes and the
        // `return` skips reading `url` and binding views.
        if (!("66666692".equals(appId) || "68687209".equals(appId))) {
            WidgetToastHelper.showToast(activity, "当前debug工具只支持appx热替换，其他appId暂不支持");
            getActivity().finish();
            return;
        }
        url = intent.getStringExtra("url");
        Uri uri = Uri.parse(url);
        // Computed once and captured by the cancel listener, so that button keeps the mode chosen
        // at setup time.
        final boolean useProxy = isUseProxy(uri);
        this.ipAddressInput = activity.findViewById(R.id.etIPAddress);
        this.ipAddressLayout = activity.findViewById(R.id.llIPAddress);
        this.developVersionLayout = activity.findViewById(R.id.llDevelopVersion);
        this.deployVersionLayout = activity.findViewById(R.id.llDeployVersion);
        ((TextView) activity.findViewById(R.id.etAppId)).setText(appId);
        titleView = activity.findViewById(R.id.tvTitle);
        contentView = activity.findViewById(R.id.tvContent);
        this.developVersionInput = activity.findViewById(R.id.etDevelopVersion);
        this.deployVersionInput = activity.findViewById(R.id.etDeployVersion);
        cancelButton = activity.findViewById(R.id.btnCancel);
        // Called only after every view it touches has been bound above.
        setParams(useProxy);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In replace mode the cancel button just closes the screen and leaves any saved
                // proxy untouched.
                if (useProxy) {
                    IpConfigStore.getInstance().saveConfig("",false);
                    WidgetToastHelper.showToast(getActivity(),"清除代理设置成功");
                }
                getActivity().finish();
            }
        });
        activity.findViewById(R.id.btnSure).setOnClickListener(sureClickListener);
    }


    /**
     * Toggles which input rows are visible and rewrites the title and hint for the mode; the
     * cancel button text is changed only in proxy mode.
     */
    public void setParams(boolean useProxy) {
        //代理模式下隐藏developVersionLayout\deployVersionLayout,显示ipAddressLayout
        //更改content提示内容
        if(useProxy){
            cancelButton.setText("清除代理设置");
            ipAddressLayout.setVisibility(View.VISIBLE);
            developVersionLayout.setVisibility(View.GONE);
            deployVersionLayout.setVisibility(View.GONE);
            contentView.setText("根据IPAddress拉取对应资源文件");
            titleView.setText("资源代理");
        }else{
            ipAddressLayout.setVisibility(View.GONE);
            developVersionLayout.setVisibility(View.VISIBLE);
            deployVersionLayout.setVisibility(View.VISIBLE);
            titleView.setText("资源包热替换");
            long commonSecond = a_2.getCommonAsyncSeconds(); // 更新资源的时长（单位：秒）
            // Integer division rounds down, so 600 seconds shows as 10 minutes and 90 seconds as
            // 1.
            long minute = commonSecond / 60;
            String content= "使用该地址作为替换资源的下载路径:\n" + url + "\n 替换后的生效时间为"
                    + minute + "分钟，请尽快测试！替换期间如果收到服务端的更新推送也将主动更新，请注意替换资源的版本。";
            contentView.setText(content);

        }
    }

    /**
     * Only the exact lowercase value "true" enables proxy mode; a missing parameter, "True" or "1"
     * all return false.
     */
    public static boolean isUseProxy(Uri uri){
        return "true".equals(uri.getQueryParameter("_use_proxy"));
    }

    /**
     * Does nothing when no view in the activity has focus, because the window token is taken from
     * the focused view.
     */
    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            // The `HIDE_NOT_ALWAYS` flag means a keyboard that the user opened explicitly is left
            // showing.
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
