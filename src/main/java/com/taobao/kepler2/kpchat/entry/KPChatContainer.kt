/*
 * Defines what a chat host must supply: the router it navigates with, a fragment for each route,
 * and the services and pilot capability the chat home needs.
 */
package com.taobao.kepler2.kpchat.entry

import androidx.fragment.app.Fragment
import com.taobao.kepler2.kpchat.capability.pilot.PilotProvider
import fx.ChatServices
import fx.Router
import fx.RouterAction

/**
 * KPChat 容器：持有页面路由，并为每个路由目标创建对应的 Fragment；给聊天主页它的依赖与领航能力。
 */
interface KPChatContainer {
    val router: Router

    /**
     * KPChatContainerRegistry's activity-bound router calls this on every push to get the fragment
     * it puts in the main container.
     */
    fun createFragment(route: RouterAction): Fragment

    /** 返回换用 [router] 导航的同一容器。 */
    fun withRouter(router: Router): KPChatContainer

    fun dependencies(): ChatServices

    /** 领航卡片与页面；不接领航时为 null。 */
    fun pilotProvider(): PilotProvider?
}
