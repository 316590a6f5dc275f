/*
 * Callback that receives connection state changes as plain strings.
 */
package com.taobao.kepler2.avatar.socket

interface ConnectionStateListener {
    fun connectionState(state: String)
}
