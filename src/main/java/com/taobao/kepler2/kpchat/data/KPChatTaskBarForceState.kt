/*
 * Names four task bar force states, with auto listed first.
 */
package com.taobao.kepler2.kpchat.data

internal enum class KPChatTaskBarForceState { auto, none, expanded, collapsed }
