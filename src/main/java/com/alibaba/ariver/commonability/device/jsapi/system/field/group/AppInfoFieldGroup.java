/*
 * Collects app-level values into the result map: the app alias, local language and font size
 * setting from the common ability proxy, and the product version from the environment service.
 * fillCache writes four entries and getFieldNames reports the same four keys as literal strings,
 * so the two must be kept in step when a field is added or renamed.
 */
package com.alibaba.ariver.commonability.device.jsapi.system.field.group;

import android.content.Context;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.commonability.device.proxy.RVCommonAbilityProxy;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;

import app.fields.CachedFieldProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppInfoFieldGroup extends CachedFieldProvider {
    private static final String KEY_APP = "app";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_VERSION = "version";
    private static final String KEY_FONT_SIZE_SETTING = "fontSizeSetting";

    @Override
    public void fillCache(Context context, App app, Map<String, Object> result) {
        // The proxy is fetched once and reused for alias, language and font size; a font size of
        // exactly 0.0 is reported as 16.0, and any other value passes through unchanged.
        RVCommonAbilityProxy commonAbilityProxy = RVProxy.get(RVCommonAbilityProxy.class);
        result.put(KEY_APP, commonAbilityProxy.getAppAlias());
        result.put(KEY_LANGUAGE, commonAbilityProxy.getLocalLanguage());
        // if get fontSizeSetting value from 0 ,use default value
        result.put(KEY_FONT_SIZE_SETTING, (commonAbilityProxy.getFontSizeSetting() == 0.0f) ? 16.0f : commonAbilityProxy.getFontSizeSetting());
        RVEnvironmentService environmentService = RVProxy.get(RVEnvironmentService.class);
        result.put(KEY_VERSION, environmentService.getProductVersion());
    }

    @Override
    public List<String> getFieldNames() {
        List<String> list = new ArrayList<>();
        list.add("app");
        list.add("language");
        list.add("version");
        list.add("fontSizeSetting");
        return list;
    }
}
