// Stand-in for the mini-app engine's resource request (com.alibaba.ariver.engine.api.extensions.resources.model.ResourceLoadContext).
package com.alibaba.ariver.engine.api.extensions.resources.model;

public class ResourceLoadContext {
    public String originUrl;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final ResourceLoadContext context = new ResourceLoadContext();

        public Builder originUrl(String originUrl) {
            context.originUrl = originUrl;
            return this;
        }

        public ResourceLoadContext build() {
            return context;
        }
    }
}
