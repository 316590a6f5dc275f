// Stand-in for the mini-app kit's widget engine set-up hook (com.alibaba.triver.extensions.WidgetEngineInitExtension).
package com.alibaba.triver.extensions;

import com.alibaba.ariver.kernel.api.extension.Extension;
import com.alibaba.ariver.resource.api.models.AppModel;

public interface WidgetEngineInitExtension extends Extension {
    void doInit(AppModel appModel);

    void onInitialized();

    void onFinalized();
}
