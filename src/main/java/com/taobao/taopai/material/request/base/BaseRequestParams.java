package com.taobao.taopai.material.request.base;

import biz.BizEnvironment;

/**
 * Common parameters of a material request: the business line and scene from BizEnvironment, the
 * client version, and whether (and for how many seconds) a cached answer may be used.
 */
public class BaseRequestParams {
    public static final String CLIENT_VERSION = "1.0";

    protected String bizLine = BizEnvironment.getBizLine();
    protected String bizScene = BizEnvironment.getBizScene();
    protected String clientVersion = CLIENT_VERSION;
    protected boolean useCache = true;
    protected long cacheTime;

    public String getBizLine() {
        return bizLine;
    }

    public String getBizScene() {
        return bizScene;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public boolean isUseCache() {
        return useCache;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(long cacheTimeSeconds) {
        this.cacheTime = cacheTimeSeconds;
        this.useCache = cacheTimeSeconds > 0;
    }
}
