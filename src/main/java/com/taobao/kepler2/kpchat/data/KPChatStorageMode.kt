/*
 * Names three storage modes as an enum with lowercase constant names.
 */
package com.taobao.kepler2.kpchat.data

internal enum class KPChatStorageMode { normal, inMemory, resetOnLaunch }
