/*
 * Wires the app's chat dependencies once in create and maps each route to the fragment that shows
 * it. One SQLite storage adapter serves as both the message and the conversation repository. The
 * pilot remote service reads the cached member id through a lambda. The same plan service backs
 * both ChatServices and the pilot provider. withRouter rebuilds the container with another router
 * but keeps the same services and provider.
 */
package com.taobao.kepler2.kpchat.entry

import android.content.Context
import androidx.fragment.app.Fragment
import com.taobao.kepler2.kpchat.capability.pilot.KPChatMemberContext
import com.taobao.kepler2.kpchat.capability.pilot.KPChatPilotProviderImpl
import com.taobao.kepler2.kpchat.capability.pilot.KPChatPilotRemoteService
import com.taobao.kepler2.kpchat.capability.pilot.KPChatPilotTaskCreateRemoteService
import com.taobao.kepler2.kpchat.capability.pilot.PilotProvider
import com.taobao.kepler2.kpchat.data.KPChatA2UIChatService
import com.taobao.kepler2.kpchat.data.KPChatMtopClient
import com.taobao.kepler2.kpchat.data.KPChatSQLiteStorageAdapter
import com.taobao.kepler2.kpchat.data.KeyValueStore
import com.taobao.kepler2.kpchat.debug.KPChatDebugPanelFragment
import fx.ChatServices
import fx.Router
import fx.RouterAction

/**
 * 应用自己的 KPChat 容器：对话走网关流式接口，会话与消息存本机数据库，领航走网关服务；
 * 路由目标为聊天主页、任务列表、任务详情和调试面板。
 */
internal class KPChatAppContainer private constructor(
    private val services: ChatServices,
    private val provider: KPChatPilotProviderImpl,
) : KPChatContainer {

    /**
     * Read from services each time, so a container made by withRouter reports its new router.
     */
    override val router: Router get() = services.router

    override fun dependencies(): ChatServices = services

    override fun pilotProvider(): PilotProvider = provider

    /**
     * The when has no else branch, so a new route type will not compile until it gets a branch
     * here. The task list route always opens without an initial filter.
     */
    override fun createFragment(route: RouterAction): Fragment = when (route) {
        RouterAction.Default -> KPChatMainFragment.newInstance()
        is RouterAction.TaskListRoute -> provider.makeTaskListFragment(null, route.initialTasks, router)
        is RouterAction.TaskDetailRoute -> provider.makeTaskDetailFragment(route.taskId, route.task, router)
        RouterAction.DebugRoute -> KPChatDebugPanelFragment()
    }

    /**
     * Copies every service field into a new ChatServices with only the router changed. The
     * provider instance is shared between both containers.
     */
    override fun withRouter(router: Router): KPChatContainer = KPChatAppContainer(
        ChatServices(
            router, services.chatService, services.pilotService, services.planService,
            services.messageRepository, services.conversationRepository, services.memberIdProvider,
            services.idGenerator, services.eventReporter,
        ),
        provider,
    )

    /** The active contextId of each member, kept in the app's preferences. */
    private class PrefsKeyValueStore(context: Context) : KeyValueStore {
        // Keys are per member; for example, member 42 uses active_context_42.
        private val prefs = context.getSharedPreferences("kpchat", Context.MODE_PRIVATE)

        override fun setActiveContextId(contextId: String?, memberId: String) {
            // Putting a null value removes the key, so a cleared active context reads back as
            // null.
            prefs.edit().putString("active_context_$memberId", contextId).apply()
        }

        override fun activeContextId(memberId: String): String? = prefs.getString("active_context_$memberId", null)
    }

    companion object {
        fun create(context: Context, router: Router): KPChatAppContainer {
            // Using the application context keeps the long-lived services from holding on to an
            // activity.
            val app = context.applicationContext
            val memberIdProvider = KPChatDefaultMemberIdProvider()
            val storage = KPChatSQLiteStorageAdapter(app, PrefsKeyValueStore(app))
            val pilotService = KPChatPilotRemoteService(KPChatMtopClient()) {
                // When invoked, the lambda reads the cached member id. A missing or non-numeric id
                // becomes 0.
                memberIdProvider.getCachedMemberId()?.toLongOrNull() ?: 0L
            }
            val planService = KPChatPilotTaskCreateRemoteService()
            // The same storage object fills both repository slots.
            val services = ChatServices(
                router, KPChatA2UIChatService(), pilotService, planService, storage, storage, memberIdProvider,
            )
            // A missing cached member id gives an empty string in the member context.
            val provider = KPChatPilotProviderImpl(
                serviceFactory = { planService },
                memberContextProvider = { KPChatMemberContext(memberIdProvider.getCachedMemberId().orEmpty()) },
                dependencies = pilotService,
            )
            return KPChatAppContainer(services, provider)
        }
    }
}
