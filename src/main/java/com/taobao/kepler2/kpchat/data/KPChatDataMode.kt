/*
 * Three plain constants with no fields or behaviour of their own.
 */
package com.taobao.kepler2.kpchat.data

/** 数据来源模式：真实接口、mock 或回放。 */
enum class KPChatDataMode {
    live,
    mock,
    replay,
}
