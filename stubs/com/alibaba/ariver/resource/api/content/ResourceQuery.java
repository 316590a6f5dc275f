// Stand-in for the mini-app container's resource lookup key (com.alibaba.ariver.resource.api.content): the url asked
// for, the url looked up (pureUrl, which a package may rewrite) and whether the package should prefix its host.
package com.alibaba.ariver.resource.api.content;

public class ResourceQuery {
    public final String url;
    public String pureUrl;
    private boolean needAutoCompleteHost;

    public ResourceQuery(String url) {
        this.url = url;
        this.pureUrl = url;
    }

    public boolean isNeedAutoCompleteHost() {
        return needAutoCompleteHost;
    }

    public ResourceQuery setNeedAutoCompleteHost(boolean needAutoCompleteHost) {
        this.needAutoCompleteHost = needAutoCompleteHost;
        return this;
    }
}
