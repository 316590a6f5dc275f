package com.taobao.kepler2.kpchat.entry

import androidx.fragment.app.Fragment
import fx.Router
import fx.RouterAction

/**
 * KPChat 容器：持有页面路由，并为每个路由目标创建对应的 Fragment。
 */
interface KPChatContainer {
    val router: Router

    fun createFragment(route: RouterAction): Fragment

    /** 返回换用 [router] 导航的同一容器。 */
    fun withRouter(router: Router): KPChatContainer
}
