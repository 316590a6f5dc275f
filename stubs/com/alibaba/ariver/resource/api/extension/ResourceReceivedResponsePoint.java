// Stand-in for the mini-app container's extension point com.alibaba.ariver.resource.api.extension.ResourceReceivedResponsePoint (response received).
package com.alibaba.ariver.resource.api.extension;

import com.alibaba.ariver.app.api.Page;

import java.util.Map;

import com.alibaba.ariver.kernel.api.extension.Extension;

public interface ResourceReceivedResponsePoint extends Extension {
    void onInitialized();

    void onFinalized();

    void onResourceResponse(Page page, String url, int statusCode, Map<String, String> headers, long timingStamp);
}
