// Stand-in for the mini-app container's appx 2.0 framework package (com.alibaba.ariver.resource.content.AppxNgResourcePackage).
package com.alibaba.ariver.resource.content;

import com.alibaba.ariver.resource.api.ResourceContext;

public class AppxNgResourcePackage extends BaseResourcePackage {
    public AppxNgResourcePackage(ResourceContext resourceContext) {
        super("68687209", resourceContext);
    }
}
