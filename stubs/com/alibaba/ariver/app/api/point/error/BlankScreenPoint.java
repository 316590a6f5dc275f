// Stand-in for the mini-app container's extension point com.alibaba.ariver.app.api.point.error.BlankScreenPoint (blank screen found).
package com.alibaba.ariver.app.api.point.error;

import com.alibaba.ariver.app.api.Page;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.ariver.kernel.api.extension.Extension;

public interface BlankScreenPoint extends Extension {
    void onInitialized();

    void onFinalized();

    void onBlankScreen(Page page, JSONObject extraInfo);
}
