// Stand-in for the TMS (themis) container's page-performance targets (the app names none of them).
package com.taobao.themis.kernel.extension.page.rum;

public enum TMSRumTarget {
}
