/*
 * Unchecked exception that carries only a message, with no cause.
 */
package com.taobao.kepler2.kpchat.data

class KPChatA2UIException(message: String) : RuntimeException(message)
