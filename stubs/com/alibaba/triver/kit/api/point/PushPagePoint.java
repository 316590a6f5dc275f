// Stand-in for the mini-app kit's push-page hook (com.alibaba.triver.kit.api.point.PushPagePoint): an extension
// that may take a pushed page instead of the app; true when it took it.
package com.alibaba.triver.kit.api.point;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.api.extension.Extension;

public interface PushPagePoint extends Extension {
    boolean pushPage(Page page, String url);
}
