// Stand-in for the mini-app container's package base (com.alibaba.ariver.resource.content.BaseResourcePackage):
// the engine that downloads and unpacks packages is not shipped, so a package holds the resources added to it;
// setup runs the parse hooks once over what it holds.
package com.alibaba.ariver.resource.content;

import com.alibaba.ariver.engine.api.resources.Resource;
import com.alibaba.ariver.resource.api.ResourceContext;
import com.alibaba.ariver.resource.api.content.ResourcePackage;
import com.alibaba.ariver.resource.api.content.ResourceQuery;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.parser.ParseContext;
import com.alibaba.ariver.resource.parser.ParseFailedException;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class BaseResourcePackage implements ResourcePackage {
    private final String appId;
    private final ResourceContext resourceContext;
    private final Map<String, Resource> resources = new ConcurrentHashMap<>();

    public BaseResourcePackage(String appId, ResourceContext resourceContext) {
        this.appId = appId;
        this.resourceContext = resourceContext;
    }

    @Override
    public String appId() {
        return appId;
    }

    @Override
    public Set<String> keySet() {
        return resources.keySet();
    }

    @Override
    public Resource get(ResourceQuery query) {
        return query == null || query.pureUrl == null ? null : resources.get(query.pureUrl);
    }

    public void add(Resource resource) {
        if (resource != null && resource.getUrl() != null) {
            resources.put(resource.getUrl(), resource);
        }
    }

    public Resource remove(String url) {
        return url == null ? null : resources.remove(url);
    }

    @Override
    public void setup(boolean block) {
        ParseContext context = new ParseContext();
        context.appId = appId;
        beforeParsePackage(context);
        afterParsePackage(context);
    }

    public void beforeParsePackage(ParseContext context) {
    }

    public void afterParsePackage(ParseContext context) {
    }

    public void onVerifyError(ParseFailedException exception) {
    }

    public AppModel getAppModel() {
        return resourceContext == null ? null : resourceContext.getMainPackageInfo();
    }
}
