// Stand-in for the mini-app container's appx framework package (com.alibaba.ariver.resource.content.AppxResourcePackage).
package com.alibaba.ariver.resource.content;

import com.alibaba.ariver.resource.api.ResourceContext;

public class AppxResourcePackage extends BaseResourcePackage {
    public AppxResourcePackage(ResourceContext resourceContext) {
        super("66666692", resourceContext);
    }
}
