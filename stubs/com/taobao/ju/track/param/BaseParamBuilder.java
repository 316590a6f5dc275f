// Stand-in for the ju tracking SDK's parameter builder base (com.taobao.ju.track.param.BaseParamBuilder):
// a page's parameters collected into a map.
package com.taobao.ju.track.param;

import com.taobao.ju.track.impl.TrackImpl;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseParamBuilder {
    protected Map<String, String> mParams;
    protected TrackImpl mTrack;
    protected String mPageName;

    protected static <T extends BaseParamBuilder> T makeInternal(TrackImpl impl, T builder, Object pageName) {
        builder.mTrack = impl;
        builder.mPageName = String.valueOf(pageName);
        builder.mParams = new HashMap<>();
        return builder;
    }

    public abstract BaseParamBuilder add(String key, Object value);

    public abstract BaseParamBuilder forceAdd(String key, Object value);

    public abstract BaseParamBuilder add(Map<String, String> values);

    public Map<String, String> build() {
        return mParams;
    }
}
