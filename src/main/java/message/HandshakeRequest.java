/*
 * Builds the handshake message that identifies the running mini app, the device and the host
 * client. The constructor fills in the app id, the app name, the device and client details and the
 * list of available pages, all taken from the tools manager that RVProxy returns. toJson then
 * writes those fields out and reads the start parameter bundle again to add the first screen and a
 * fixed set of start options. PhoneInfo and ClientInfo each take their values once, when they are
 * constructed, and render them as nested JSON objects.
 */
package message;

import android.os.Build;
import android.os.Bundle;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.taobao.ju.track.util.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.ProcessUtils;
import com.alibaba.ariver.kernel.common.utils.RVKernelUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.tools.core.RVToolsManager;
import com.alibaba.ariver.tools.message.MessageType;
import com.alibaba.fastjson.JSONObject;

import com.blankj.utilcode.util.DeviceUtils;
import utils.PageUrlUtils;

import java.util.List;

public class HandshakeRequest extends TypedMessage {
    public String appId;
    public String appName;
    public PhoneInfo phoneInfo;
    public ClientInfo clientInfo;
    public List<String> pages;

    /**
     * The tools manager must be registered with RVProxy and must have a context and start
     * parameters. The app name and page list are captured here, so a later toJson call sends these
     * values even if the manager has changed since.
     */
    public HandshakeRequest(String appId) {
        super(MessageType.HANDSHAKE);
        this.appId = appId;
        this.phoneInfo = new PhoneInfo();
        this.clientInfo = new ClientInfo();
        RVToolsManager rvToolsManager = RVProxy.get(RVToolsManager.class);
        this.appName = rvToolsManager.getContext().getRVToolsStartParam().getAppName();
        this.pages = PageUrlUtils.getAvailablePages(rvToolsManager.getBindApp());
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        json.put("messageType", this.getMessageType());
        json.put("appId", this.appId);
        json.put("appName", this.appName);
        json.put("phoneInfo", this.phoneInfo.toJson3());
        json.put("clientInfo", this.clientInfo.toJson2());
        json.put("pages", this.pages);
        // The start bundle is read when the message is serialized, not when it is constructed, so
        // firstScreen and startParam reflect the bundle as it stands when toJson runs.
        Bundle bundle = RVProxy.get(RVToolsManager.class).getContext().getStartParam();
        // The bundle's firstScreen is used whenever the key exists, even if its value is null.
        // Otherwise the first available page is used, so pages must hold at least one entry when
        // the key is absent.
        json.put("firstScreen", bundle.containsKey("firstScreen") ? bundle.getString("firstScreen") : pages.get(0));
        json.put("startParam", parseStartParam(bundle));
        return json;
    }

    /**
     * Copies a fixed list of start keys into a flat JSON object next to the app id, passing an
     * empty string as the default for any key the bundle lacks. Both the incoming bundle and the
     * result are logged for tracing.
     */
    public final JSONObject parseStartParam(Bundle startParamsBundle) {
        RVLogger.d("HandshakeRequest", "parseStartParam " + startParamsBundle);
        JSONObject startParamJson = new JSONObject();
        startParamJson.put("appId", this.appId);
        startParamJson.put("nbsv", BundleUtils.getString(startParamsBundle, "nbsv", ""));
        startParamJson.put("nbsource", BundleUtils.getString(startParamsBundle, "nbsource", ""));
        startParamJson.put("nbprefer", BundleUtils.getString(startParamsBundle, "nbprefer", ""));
        startParamJson.put("nboffline", BundleUtils.getString(startParamsBundle, "nboffline", ""));
        startParamJson.put("nbtoken", BundleUtils.getString(startParamsBundle, "nbtoken", ""));
        startParamJson.put("enableBugme", BundleUtils.getString(startParamsBundle, "enableBugme", ""));
        startParamJson.put("chInfo", BundleUtils.getString(startParamsBundle, "chInfo", ""));
        startParamJson.put("channelId", BundleUtils.getString(startParamsBundle, "channelId", ""));
        startParamJson.put("enablePolyfillWorker", BundleUtils.getString(startParamsBundle, "enablePolyfillWorker", ""));
        startParamJson.put("isRemoteDebug", BundleUtils.getString(startParamsBundle, "isRemoteDebug", ""));
        startParamJson.put("appxRouteFramework", BundleUtils.getString(startParamsBundle, "appxRouteFramework", ""));
        startParamJson.put("appVersion", BundleUtils.getString(startParamsBundle, "appVersion", ""));
        startParamJson.put("version", BundleUtils.getString(startParamsBundle, "version", ""));
        RVLogger.d("HandshakeRequest", "parseStartParam - startParamJson " + startParamJson.toJSONString());
        return startParamJson;
    }

    public String toJsonString() {
        return toJson().toJSONString();
    }

    /**
     * Device details taken once, when the instance is created: the platform label, the device
     * model, the Android ID and the OS release string.
     */
    public static class PhoneInfo {
        public String platform = "Android";
        public String phoneModel = Build.MODEL;
        public String phoneId = DeviceUtils.getAndroidID();
        public String osVersion = Build.VERSION.RELEASE;

        public PhoneInfo() {
        }

        public JSONObject toJson3() {
            JSONObject json = new JSONObject();
            json.put("platform", this.platform);
            json.put("phoneModel", this.phoneModel);
            json.put("phoneId", this.phoneId);
            json.put("osVersion", this.osVersion);
            return json;
        }
    }


    public static class ClientInfo {
        /**
         * Computed for each instance from the current process name at construction.
         */
        public String clientPlatform = detectPlatform();
        public String clientVersion = RVKernelUtils.getClientVersion();
        public String developerVersion = "";
        public String packageUrl = "";
        public String packageSize = "";

        /**
         * Package details are optional. Any Throwable raised while reading the app model stops the
         * copy at that point, so fields not yet assigned keep their empty-string defaults.
         */
        public ClientInfo() {
            try {
                RVToolsManager tmpRvToolsManager = RVProxy.get(RVToolsManager.class);
                AppModel appModel = tmpRvToolsManager.getContext().getRVToolsStartParam().getAppModel();
                this.developerVersion = appModel.getAppInfoModel().getDeveloperVersion();
                this.packageUrl = appModel.getAppInfoModel().getPackageUrl();
                this.packageSize = appModel.getAppInfoModel().getPackageSize();
            } catch (Throwable ignored) {
            }
        }

        /**
         * Tests the current process name, in order, for two known host package names as substrings
         * and returns the label of the first match. Any other process yields Unknown.
         */
        public static String detectPlatform() {
            String process = ProcessUtils.getProcessName();
            if (process.contains("com.eg.android.AlipayGphone")) {
                return "Alipay";
            }
            if (process.contains("com.taobao.taobao")) {
                return "Taobao";
            }
            return "Unknown";
        }

        public JSONObject toJson2() {
            JSONObject json = new JSONObject();
            json.put("clientPlatform", this.clientPlatform);
            json.put("clientVersion", this.clientVersion);
            json.put("developerVersion", this.developerVersion);
            json.put("packageUrl", this.packageUrl);
            json.put("packageSize", this.packageSize);
            return json;
        }
    }

}
