package com.alibaba.triver.kit.zcache.resource;

import com.alibaba.ariver.resource.api.proxy.RVResourceManager;

/** A resource manager that hands what it can't serve to a fallback manager. */
public interface RVResourceExtManager extends RVResourceManager {
    void setZcacheFallbackResourceManager(RVResourceManager delegateManager);
}
