// Stand-in for the dev-tools start mode (com.alibaba.ariver.tools.core.RVToolsStartMode).
package com.alibaba.ariver.tools.core;

public enum RVToolsStartMode {
    NETWORK, OFFLINE
}
