// Stand-in for the TMS (themis) container's embedded-view presentation modes (the app names none of them).
package com.taobao.themis.kernel.extension.page.rum;

public enum TMSEmbedPresentModeType {
}
