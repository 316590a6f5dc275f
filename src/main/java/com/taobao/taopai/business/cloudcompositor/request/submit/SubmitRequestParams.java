/*
 * Carries the parameters for a submit call: a play id plus image and video resource strings. It
 * has no constructor, so callers fill the public fields. The RequestOptions methods return zero
 * cache time, no login, and null for every other option. getAPI supplies the fixed API name.
 */
package com.taobao.taopai.business.cloudcompositor.request.submit;

import androidx.annotation.Keep;

import com.taobao.taopai2.material.base.MaterialRequestPolicy;
import com.taobao.taopai2.material.base.MaterialRequestPriority;

import app.api.ApiProvider;

import java.io.Serializable;

import com.taobao.taopai2.material.base.RequestOptions;

import mtopsdk.mtop.domain.MethodEnum;

@Keep
public class SubmitRequestParams implements ApiProvider, RequestOptions, Serializable {

    /**
     * All three fields start null and are expected to be assigned before the request is sent.
     */
    public String playId;
    public String imageResources;
    public String videoResources;


    @Override
    public String getAPI() {
        // A submit API name on a separate namespace from AsyncCallRequestParams'. The two are not
        // interchangeable.
        return "mtop.taobao.mutimedia.biz.gamepay.submit";
    }

    @Override
    public long getCacheTimeS() {
        return 0;
    }

    @Override
    public MaterialRequestPolicy getRequestPolicy() {
        return null;
    }

    @Override
    public String getCachePath() {
        return null;
    }

    @Override
    public String getRequestName() {
        return null;
    }

    @Override
    public MaterialRequestPriority getPriority() {
        return null;
    }

    @Override
    public MethodEnum getMethod() {
        return null;
    }

    @Override
    public boolean needLogin() {
        // The request is marked as not needing a login.
        return false;
    }

    @Override
    public String getBizLine() {
        return null;
    }
}
