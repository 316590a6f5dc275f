// Stand-in for the Weex container's link-prefetch settings contract (com.alibaba.aliweex.adapter.module.prefetch.PrefetchConfig).
package com.alibaba.aliweex.adapter.module.prefetch;

import java.util.List;

interface PrefetchConfig {
    boolean isEnabled();

    int getMaxCacheNum();

    long getDelayTime();

    List<String> getIgnoreParamsBlackList();
}
