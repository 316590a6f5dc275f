/*
 * Holds only an enum of three storage channels and has no members of its own.
 */
package com.taobao.kepler2.kpchat.data

internal class KPChatStorageAdapter {
    enum class Channel { SharedPrefs, MemKV, UserKV }
}
