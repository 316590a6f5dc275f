/*
 * Hosts one chat message card in a FrameLayout, building its view through an injected
 * PilotProvider and falling back to a text view when no provider is set or building throws.
 * setProvider must be called before bind for a real card to appear. bind and unbind both clear
 * earlier children first, so the host holds at most one child. A layout-change listener registered
 * at construction fires onContentHeightGrew whenever the host's height increases.
 */
package com.taobao.kepler2.kpchat.message

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.taobao.kepler2.kpchat.capability.pilot.PilotProvider
import fx.LogHub
import ix.KPChatCardAction
import ix.KPChatCardPayload

/**
 * 消息卡片容器 — 通过 PilotProvider 工厂渲染卡片视图
 * 采用 makeCreateTaskCardView(payload, onAction, Context) 创建卡片
 */
class KPChatCardHost @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var pilotProvider: PilotProvider? = null
    private var currentCardView: View? = null

    /**
     * 内容高度增大回调。
     */
    var onContentHeightGrew: (() -> Unit)? = null

    /**
     * Compares old and new height from the layout bounds; e.g. oldTop 0, oldBottom 100, top 0,
     * bottom 140 gives 100 to 140 and fires the callback, while an equal or smaller height does
     * not.
     */
    private val growListener = OnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
        val oldH = oldBottom - oldTop
        val newH = bottom - top
        if (newH > oldH) onContentHeightGrew?.invoke()
    }

    init {
        addOnLayoutChangeListener(growListener)
    }

    /**
     * 绑定卡片。未通过 setProvider() 注入 PilotProvider 时显示兜底视图。
     * [onAction] 通过 makeCreateTaskCardView 的 onAction 参数传给卡片视图。
     */
    fun bind(payload: KPChatCardPayload, onAction: (KPChatCardAction) -> Unit) {
        // Clears the previous card so a rebind never stacks views.
        removeAllViews()
        currentCardView = null

        LogHub.pilot.i("[DEBUG] KPChatCardHost.bind: cardId=${payload.cardId}, state=${payload.state}, provider=${if (pilotProvider != null) "EXISTS" else "NULL"}")

        val provider = pilotProvider
        if (provider == null) {
            LogHub.pilot.w("[DEBUG] KPChatCardHost.bind: provider is NULL → fallback")
            val fallback = KPChatCardFallbackView(context)
            fallback.showText("卡片暂未渲染（业务组未接入 KPChatPilotProvider）")
            addView(fallback)
            currentCardView = fallback
            return
        }

        try {
            val cardView = provider.makeCreateTaskCardView(payload, onAction, context)
            LogHub.pilot.i("[DEBUG] KPChatCardHost.bind: makeCreateTaskCardView succeeded, view=${cardView.javaClass.simpleName}")
            addView(cardView)
            currentCardView = cardView
        } catch (e: Throwable) {
            LogHub.pilot.e("[DEBUG] KPChatCardHost.bind: makeCreateTaskCardView CRASHED", e)
            val fallback = KPChatCardFallbackView(context)
            fallback.showText("卡片渲染异常: ${e.message}")
            addView(fallback)
            currentCardView = fallback
        }
    }

    /** 设置 PilotProvider */
    fun setProvider(provider: PilotProvider?) {
        LogHub.pilot.i("[DEBUG] KPChatCardHost.setProvider: provider=${provider?.javaClass?.simpleName ?: "null"}")
        pilotProvider = provider
    }

    fun unbind() {
        removeAllViews()
        currentCardView = null
    }
}
