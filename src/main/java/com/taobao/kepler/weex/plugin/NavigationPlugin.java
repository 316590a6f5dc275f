/*
 * Bridge plugin that lets Weex pages navigate and control their hosting page. push resolves a
 * target URL against the host page's original URL, adds its options as query parameters, and
 * routes it through RouteNavigator. Outcomes come back through SuccessRunnable, or through
 * FailRunnable, which calls back into reportFailure. pop, popTo, setTitle, reload and addButton
 * act on the WeexPageHost context or on the activity stack. The last three share pendingRunnable
 * and remove any earlier one from mainHandler before running their own directly.
 */
package com.taobao.kepler.weex.plugin;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import appinfo.AppConfig;
import com.taobao.kepler.arouter.RouteNavigator;
import com.taobao.kepler.kap.bridge.ApiResult;
import com.taobao.kepler.kap.bridge.BaseApiPlugin;
import com.taobao.kepler.kap.bridge.CallbackContext;
import com.taobao.kepler.kap.bridge.QAPPluginAnno;
import com.taobao.kepler.ui.activity.BaseActivity;
import com.taobao.kepler.ui.activity.WeexPageHost;

import java.util.ArrayList;
import java.util.List;

public class NavigationPlugin extends BaseApiPlugin {

    /**
     * Bound to the main looper. In this class it is used only to remove pendingRunnable callbacks.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private Runnable pendingRunnable;

    /**
     * Reads url, title, hideNavigation and param from the JSON params. A missing or empty url
     * fails at once with QAP_FAILURE, and nothing is navigated.
     */
    public void push(String params, final CallbackContext callbackContext) {
        JSONObject jsonObject = JSONObject.parseObject(params);
        JSONObject urlParams = jsonObject.getJSONObject("param");
        String url = jsonObject.getString("url");

        String oldUrl = url;
        if (!TextUtils.isEmpty(url)) {
            String realUrl = resolveUrl(url);
            String title = jsonObject.getString("title");
            String hideNav = jsonObject.getString("hideNavigation");
            if (title != null) {
                // Query parameters are added one rebuild at a time. For example, title "Detail"
                // with no hideNavigation gives the resolved URL plus page_title=Detail, then
                // qapOriginalUrl.
                realUrl = Uri.parse(realUrl).buildUpon().appendQueryParameter("page_title", title).toString();
            }
            if (hideNav != null) {
                realUrl = Uri.parse(realUrl).buildUpon().appendQueryParameter("hideNavigation", hideNav).toString();
            }
            // oldUrl is the caller's URL before resolveUrl. It is already known to be non-empty
            // here, so the raw URL is always carried along as qapOriginalUrl.
            if (!TextUtils.isEmpty(oldUrl)) {
                realUrl = Uri.parse(realUrl).buildUpon().appendQueryParameter("qapOriginalUrl", oldUrl).toString();
            }

            if (urlParams != null) {
                for (String k : urlParams.keySet()) {
                    // Extra params are appended in key-set order. A key that is already present
                    // gains a second entry rather than being replaced, because
                    // appendQueryParameter appends.
                    realUrl = Uri.parse(realUrl).buildUpon().appendQueryParameter(k, urlParams.getString(k)).toString();
                }
            }
            // push itself sends no callback on this path. The outcome is reported by whichever
            // runnable RouteNavigator runs.
            RouteNavigator.UnifiedNavigation(AppConfig.getApplication(), realUrl,
                    SuccessRunnable.create(callbackContext),
                    FailRunnable.create(this, callbackContext));
            return;
        }
        sendFailure(callbackContext);
    }

    /**
     * Package-private so FailRunnable can report a navigation failure through this plugin.
     */
    void reportFailure(CallbackContext callbackContext) {
        sendFailure(callbackContext);
    }

    /**
     * The failure carries only the QAP_FAILURE code, with no message.
     */
    private void sendFailure(CallbackContext callbackContext) {
        ApiResult apiResult = new ApiResult();
        apiResult.setErrorCode("QAP_FAILURE");
        callbackContext.fail(apiResult);
    }

    // Maps a page URL onto the location of the hosting page; returns the input unchanged on failure.
    private String resolveUrl(String url) {
        // A URL with no scheme or host, or a context that is not a WeexPageHost, throws here and
        // falls back to the input URL.
        try {
            String scheme = Uri.parse(url).getScheme();
            if (scheme.equals("qap")) {
                WeexPageHost host = (WeexPageHost) context;
                String hostPath = host.getOriginalUrl();
                if (hostPath.contains("build")) {
                    String realPath = url.replace("qap://", "");
                    String basePath = hostPath.split("build")[0];
                    hostPath = basePath + "build" + realPath;
                    // Only a ".js" at the end of the URL or just before ? or # is changed. So
                    // "detail.js?x=1" becomes "detail.html?x=1".
                    hostPath = hostPath.replaceFirst("\\.js(?=$|[?#])", ".html");
                    Uri hostUri = Uri.parse(hostPath).buildUpon().appendQueryParameter("wh_weex", "true").build();
                    return hostUri.toString();
                } else if (hostPath.contains("com.taobao.kepler")) {
                    Uri hostUri = Uri.parse(url).buildUpon().appendQueryParameter("referrer", hostPath).build();
                    return hostUri.toString();
                }
            } else if (!scheme.equals("alimama") && !Uri.parse(url).getHost().equals("h5.alimama.com")) {
                // For example, url host "detail.js" gives jsName "detail". With host URL
                // ".../app/index.html", the result is ".../app/detail.html".
                String jsName = Uri.parse(url).getHost().split(".js")[0];
                String hostPath = ((WeexPageHost) context).getOriginalUrl();
                String originalName = hostPath.split("/")[hostPath.split("/").length - 1];
                // The host's file extension is kept. A file name with no dot throws here and falls
                // back to the input URL.
                String fileType = originalName.split("\\.")[1];
                String targetUrlFileName = jsName + "." + fileType;
                // indexOf finds the first occurrence of the file name in the host URL, and
                // everything before it is kept as the directory.
                int indexes = hostPath.indexOf(originalName);
                String targetUrlStr = hostPath.substring(0, indexes) + targetUrlFileName;
                return targetUrlStr;
            } else {
                return url;
            }
        } catch (Throwable e) {
            return url;
        }
        return url;
    }


    public void pop(String params, CallbackContext callbackContext) {
        // Only a WeexPageHost context can pop; anything else fails.
        if (context instanceof WeexPageHost) {
            ((WeexPageHost) context).pop();
            ApiResult apiResult = new ApiResult();
            callbackContext.success(apiResult);
        } else {
            sendFailure(callbackContext);
        }
    }

    /**
     * The target is found by url or by index. Every activity above the target in the stack is
     * finished.
     */
    public void popTo(String params, CallbackContext callbackContext) {
        JSONObject jsonObject = JSONObject.parseObject(params);
        String url = jsonObject.getString("url");
        String index = jsonObject.getString("index");
        int size = ActivityUtils.getActivityList().size();
        // Starting at size means that, when nothing matches, the finishing loop below runs zero
        // times.
        int targetindex = size;
        if (url != null) {
            String path = "qap:///";
            if (url.startsWith(path)) {
                url = url.replace(path, "qap://local/");
            }
            String currectPageName = Uri.parse(url).getPath();
            for (int i = 0; i < size; i++) {
                if (ActivityUtils.getActivityList().get(i) instanceof BaseActivity
                        && ((BaseActivity) ActivityUtils.getActivityList().get(i)).getQAPPageName().contains(currectPageName)) {
                    targetindex = i;
                    break;
                }
            }
        }

        if (index != null) {
            // An explicit index overrides any URL match. A non-numeric index throws
            // NumberFormatException.
            targetindex = Integer.parseInt(index);
        }

        // Activities are collected before any finish call, so the stack is read in one pass. For
        // example, size 5 with target 1 finishes the activities at 2, 3 and 4.
        List<Activity> finhish = new ArrayList<Activity>();

        for (int i = targetindex + 1; i < size; i++) {
            finhish.add(ActivityUtils.getActivityList().get(i));
        }
        for (int i = 0; i < finhish.size(); i++) {
            finhish.get(i).finish();
        }

        ApiResult apiResult = new ApiResult();
        // Success is reported even when no activity was finished.
        callbackContext.success(apiResult);
    }

    @QAPPluginAnno(runOnUIThread = true)
    public void setTitle(String params, final CallbackContext callbackContext) {
        final ApiResult result = new ApiResult();
        JSONObject jsonObject = JSONObject.parseObject(params);
        final String title = jsonObject.getString("title");

        if (!TextUtils.isEmpty(title)) {
            // Any earlier queued update is dropped so that only the newest one is pending on
            // mainHandler.
            if (pendingRunnable != null) {
                mainHandler.removeCallbacks(pendingRunnable);
            }
            // The runnable runs immediately on the calling thread. The host must be a WeexPageHost
            // that is not finishing, and any exception from setTitle becomes QAP_FAILURE with its
            // message.
            pendingRunnable = new Runnable() {
                @Override
                public void run() {
                    if (context instanceof WeexPageHost) {
                        WeexPageHost host = (WeexPageHost) context;
                        try {
                            if (!host.isFinishing()) {
                                ((WeexPageHost) context).setTitle(title);
                            } else {
                                result.setErrorCode("QAP_FAILURE");
                            }
                        } catch (Exception e) {
                            result.setErrorCode("QAP_FAILURE");
                            result.setErrorMsg(e.getMessage());
                        }

                    } else {
                        result.setErrorCode("QAP_FAILURE");
                    }

                    // Success here means no error code was set by the branches above.
                    if (result.isSuccess()) {
                        callbackContext.success(result);
                    } else {
                        callbackContext.fail(result);
                    }
                }
            };
            // The title update is applied and its callback sent before setTitle returns. An empty
            // title sends no callback at all.
            pendingRunnable.run();
        }
    }

    @QAPPluginAnno(runOnUIThread = true)
    public void reload(String params, final CallbackContext callbackContext) {
        final ApiResult result = new ApiResult();
        if (pendingRunnable != null) {
            mainHandler.removeCallbacks(pendingRunnable);
        }
        // Same rules as setTitle: the call fails if the context is not a WeexPageHost, the page is
        // finishing, or reload throws.
        pendingRunnable = new Runnable() {
            @Override
            public void run() {
                if (context instanceof WeexPageHost) {
                    WeexPageHost host = (WeexPageHost) context;
                    try {
                        if (!host.isFinishing()) {
                            ((WeexPageHost) context).reload();
                        } else {
                            result.setErrorCode("QAP_FAILURE");
                        }
                    } catch (Exception e) {
                        result.setErrorCode("QAP_FAILURE");
                        result.setErrorMsg(e.getMessage());
                    }

                } else {
                    result.setErrorCode("QAP_FAILURE");
                }

                if (result.isSuccess()) {
                    callbackContext.success(result);
                } else {
                    callbackContext.fail(result);
                }
            }
        };
        // Unlike setTitle, there is no params check; reload is attempted on every call.
        pendingRunnable.run();
    }

    @QAPPluginAnno(runOnUIThread = true)
    public void addButton(String params, final CallbackContext callbackContext) {
        // A missing text or tapEvent is passed to the host as null.
        JSONObject jsonObject = JSONObject.parseObject(params);
        final String text = jsonObject.getString("text");
        final String tapEvent = jsonObject.getString("tapEvent");
        final ApiResult result = new ApiResult();

        if (pendingRunnable != null) {
            mainHandler.removeCallbacks(pendingRunnable);
        }

        // Follows the same failure rules as setTitle and reload. The host builds the button from
        // text and tapEvent.
        pendingRunnable = new Runnable() {
            @Override
            public void run() {
                if (context instanceof WeexPageHost) {
                    WeexPageHost host = (WeexPageHost) context;
                    try {
                        if (!host.isFinishing()) {
                            ((WeexPageHost) context).addButton(text, tapEvent);
                        } else {
                            result.setErrorCode("QAP_FAILURE");
                        }
                    } catch (Exception e) {
                        result.setErrorCode("QAP_FAILURE");
                        result.setErrorMsg(e.getMessage());
                    }

                } else {
                    result.setErrorCode("QAP_FAILURE");
                }

                if (result.isSuccess()) {
                    callbackContext.success(result);
                } else {
                    callbackContext.fail(result);
                }
            }
        };
        pendingRunnable.run();
    }

}
