// Stand-in for the mini-app container's resource lookup key (com.alibaba.ariver.resource.api.content).
package com.alibaba.ariver.resource.api.content;

public class ResourceQuery {
    public final String url;

    public ResourceQuery(String url) {
        this.url = url;
    }
}
