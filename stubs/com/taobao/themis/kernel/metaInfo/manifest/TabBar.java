// Stand-in for the TMS (themis) container's manifest tab bar (passed to a tab bar host as it is).
package com.taobao.themis.kernel.metaInfo.manifest;

public class TabBar {
}
