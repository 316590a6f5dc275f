// Stand-in for the dev-tools lifecycle listener runner (com.alibaba.ariver.tools.core.ActivityComponent).
package com.alibaba.ariver.tools.core;

import com.alibaba.ariver.app.api.App;

public interface ActivityComponent {
    void runListenersOnAppExit(App app);

    void runListenersOnAppHide(App app);
}
