/*
 * Plugin resource package that keeps its ResourceContext and PluginModel and adds one behaviour to
 * the base class: when package verification fails, it removes the plugin's cached entry from
 * ZCache.
 */
package app.resource4;

import androidx.annotation.NonNull;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.ResourceContext;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.models.PluginModel;
import com.alibaba.ariver.resource.content.PluginResourcePackage;
import com.alibaba.ariver.resource.parser.ParseContext;
import com.alibaba.ariver.resource.parser.ParseFailedException;
import com.alibaba.fastjson.JSONObject;
import com.taobao.zcache.ZCache;

public class PluginCacheResourcePackage extends PluginResourcePackage {

    public ResourceContext resourceContext;
    public PluginModel pluginModel;

    public PluginCacheResourcePackage(AppModel appModel, @NonNull PluginModel plugin, @NonNull ResourceContext resourceContext) {
        super(appModel, plugin, resourceContext);
        this.resourceContext = resourceContext;
        this.pluginModel = plugin;
    }

    @Override
    public void beforeParsePackage(ParseContext context) {
        super.beforeParsePackage(context);
    }

    @Override
    public void onVerifyError(ParseFailedException exception) {
        // The base verification handling runs first. The cache cleanup after it doesn't propagate
        // exceptions, since any exception is caught and logged.
        super.onVerifyError(exception);
        try {
            if (pluginModel != null) {
                int errorCode = 0;
                String errorMsg = null;
                if (exception != null) {
                    errorCode = exception.getCode();
                    errorMsg = exception.getMessage();
                }
                RVLogger.e("GarberoPluginResourcePac", "Remove onVerify Error Plugin = " + pluginModel);

                // Removal uses the main file name from the exception's parse context and the JSON
                // of the plugin's cacheInfo; a missing extend info or cacheInfo skips it.
                JSONObject extendInfo = pluginModel.getExtendInfo();
                if (extendInfo != null) {
                    JSONObject cacheinfo = extendInfo.getJSONObject("cacheInfo");
                    if (cacheinfo != null) {
                        ZCache.removeACache(exception.getParseContext().mainFileName, cacheinfo.toJSONString());
                    }
                }
            }
        } catch (Exception e) {
            RVLogger.e("GarberoPluginResourcePac", e);
        }
    }

    @Override
    public void onParsePackageSuccess(ParseContext context) {
        super.onParsePackageSuccess(context);
    }
}
