// Stand-in for the dev-tools app lifecycle hub (com.alibaba.ariver.tools.core.AppLifeCycleManager).
package com.alibaba.ariver.tools.core;

public interface AppLifeCycleManager {
}
