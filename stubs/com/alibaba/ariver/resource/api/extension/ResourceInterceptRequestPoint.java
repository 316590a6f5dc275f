// Stand-in for the mini-app container's extension point com.alibaba.ariver.resource.api.extension.ResourceInterceptRequestPoint (network request started).
package com.alibaba.ariver.resource.api.extension;

import com.alibaba.ariver.app.api.Page;

import java.util.Map;

import com.alibaba.ariver.kernel.api.extension.Extension;

public interface ResourceInterceptRequestPoint extends Extension {
    void onInitialized();

    void onFinalized();

    void shouldInterceptRequest(Page page, String url, String method, Map<String, String> headers, long timingStamp);
}
