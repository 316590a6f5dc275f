// Stand-in for the PHA (progressive hybrid app) SDK's container kinds (com.taobao.pha.core.PHAContainerType).
package com.taobao.pha.core;

public enum PHAContainerType {
    GENERIC,
    MINIAPP
}
