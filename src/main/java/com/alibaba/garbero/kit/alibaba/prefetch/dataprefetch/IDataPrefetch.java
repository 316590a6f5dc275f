package com.alibaba.garbero.kit.alibaba.prefetch.dataprefetch;

import android.os.Bundle;

import com.alibaba.ariver.app.AppNode;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.fastjson.JSONObject;

/** One configured prefetch of an app: set up from its config, may be intercepted, fetches, and names its cache entry. */
public interface IDataPrefetch {
    void init(JSONObject config, AppNode appNode, AppModel appModel, Bundle startParams);

    boolean interceptPrefetch();

    GarberoDataPrefetchResult doPrefetch();

    String getCacheKey();

    boolean isCacheReusable();

    /** Seconds the fetched result stays valid. */
    long getCacheValidTime();
}
