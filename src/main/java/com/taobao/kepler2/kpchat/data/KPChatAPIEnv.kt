/*
 * Three named environments, daily, pre and prod, with no attached data.
 */
package com.taobao.kepler2.kpchat.data

/** 接口环境。 */
enum class KPChatAPIEnv {
    daily,
    pre,
    prod,
}
