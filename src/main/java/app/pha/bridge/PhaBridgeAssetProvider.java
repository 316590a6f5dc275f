/*
 * Overrides the script sources of PhaAssetProvider. The bridge script comes from a different
 * bundled asset loaded with the application context, and the app script comes from getAsset when
 * it has content.
 */
package app.pha.bridge;

import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.taobao.kepler.utils.FileUtils;
import com.taobao.pha.core.utils.LogUtils;

import app.widget.TROrangeController;

public class PhaBridgeAssetProvider extends PhaAssetProvider {

    @Override
    public String getPHABridgeJSContent() {
        String content = FileUtils.loadAsset("tinyapp_bridge_src.js", RVProxy.get(RVEnvironmentService.class).getApplicationContext());
        // An empty or missing asset becomes an empty string only when the protectPhaNullAsset
        // switch is on; otherwise a RuntimeException with no message is thrown.
        if (TextUtils.isEmpty(content)) {
            if (TROrangeController.protectPhaNullAsset()) {
                return "";
            }
            RuntimeException exception = new RuntimeException();
            throw exception;
        }
        return content;
    }

    @Override
    public String getPHAJs() {
        String phaAppJs = getAsset("//g.alicdn.com/pha/pha-js/pha-app/dist/index.min.js");
        // An empty or null result falls through to the base class, which returns an empty string.
        if (!TextUtils.isEmpty(phaAppJs)) {
            LogUtils.logi("use zcache pha-app");
            return phaAppJs;
        }
        return super.getPHAJs();
    }
}
