// Stand-in for the dev-tools app lifecycle hub (com.alibaba.ariver.tools.core.AppLifeCycleManagerImpl):
// the tools shipped here register no lifecycle listeners, so there are none to run.
package com.alibaba.ariver.tools.core;

import com.alibaba.ariver.app.api.App;

public class AppLifeCycleManagerImpl implements AppLifeCycleManager, ActivityComponent {
    @Override
    public void runListenersOnAppExit(App app) {
    }

    @Override
    public void runListenersOnAppHide(App app) {
    }
}
