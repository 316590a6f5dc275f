// Stand-in for the mini-app container's ordinary app package (com.alibaba.ariver.resource.content.NormalResourcePackage).
package com.alibaba.ariver.resource.content;

import com.alibaba.ariver.resource.api.ResourceContext;

public class NormalResourcePackage extends BaseStoragePackage {
    public NormalResourcePackage(String appId, ResourceContext resourceContext) {
        super(appId, resourceContext);
    }
}
