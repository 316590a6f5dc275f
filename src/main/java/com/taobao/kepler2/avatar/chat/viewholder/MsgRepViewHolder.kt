/*
 * Renders one chat reply as markdown text, an embedded HTML report in a web view, a status row
 * with a shimmer placeholder, or nothing at all. Each onBind first hides every sub-view, then
 * derives a single ViewState from the message content and hands it to exactly one show method, so
 * a recycled holder never keeps the previous item's layout. The web view is created once per
 * container and reused on later binds. The first console error from each page load is posted to
 * MessageEventBus on an IO coroutine scope. Tapping the report, the icon or the button opens the
 * same file full screen.
 */
package com.taobao.kepler2.avatar.chat.viewholder

import android.graphics.Outline
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.webkit.WebChromeClient
import android.widget.TextView

import app.chat.storage.MessageItem
import app.chat.storage.ViewHolderFactory

import com.alimm.Lookie.Android.client.ChartShowWebViewClient
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerFrameLayout
import com.taobao.kepler.R
import com.taobao.kepler2.avatar.chat.CustomViewHolder
import com.taobao.kepler2.avatar.chat.FullScreenWebViewActivity
import com.taobao.kepler2.avatar.chat.makrdown.MarkdownTextView
import com.taobao.kepler2.avatar.chat.viewholder.loading.LoadingView
import com.taobao.kepler2.windvane.HybridWebView
import com.taobao.kepler2.avatar.socket.EventTypeEnum
import com.taobao.kepler2.avatar.socket.MessageEventBus
import com.taobao.kepler2.avatar.socket.MessageEventModel

import chatitem.AvatarItemUpdate

import webview.WebViewFactory

import android.webkit.ConsoleMessage

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MsgRepViewHolder(itemView: View) : CustomViewHolder(itemView) {

    /**
     * Assigned in initView; the show methods use safe calls, so they do nothing to it before then.
     */
    var markdownView: MarkdownTextView? = null
    /**
     * Replaced with a new client on every bind whose HTML file exists, so it always carries the
     * current item's trace id, data path and components.
     */
    private var webViewClient: ChartShowWebViewClient? = null

    /**
     * Runs on the IO dispatcher, so event-bus sends from web console callbacks leave the main
     * thread; in this class only loadAndObserveErrors launches on it.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    private var fullscreenButton: View?= null

    companion object {
        /**
         * Pairs this holder with its layout so the list can inflate the view and wrap it.
         */
        val CREATOR = object : ViewHolderFactory<MsgRepViewHolder> {
            override fun createViewHolder(itemView: View) = MsgRepViewHolder(itemView)
            override fun getLayoutId() = R.layout.avatar_message_rep_layout
        }

        val TAG = "MsgRepViewHolder"
        /**
         * Status title shown when HTML is bound while toolTips is still set, i.e. processing has
         * produced output.
         */
        private val completedText = "已完成"

        private val cache = mutableMapOf<String,Int>()

        // view state
        enum class ViewState {
            // Produced by computeViewState and consumed by renderState; LOADING is chosen only
            // when toolTips is set and there is neither text nor HTML.
            LOADING,
            CONTENT_ONLY,
            CONTENT_WITH_HTML,
            HTML_ONLY,
            ERROR,
            EMPTY
        }

    }

    /**
     * Scales by screen density; for example, 16dp on a density of 2.0 yields 32px.
     */
    private fun dpToPx(dp: Float): Float {
        val displayMetrics = itemView.context.resources.displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics)
    }

    // 统一状态计算
    private fun computeViewState(item: AvatarItemUpdate): ViewState {

        val content = item.msgContent
        val hasError = content.isErrorMessage

        // An error flag outranks everything, so an errored message with text or HTML still renders
        // as ERROR.
        if (hasError ) {
            return ViewState.ERROR
        }
        // richContent wins unless empty; whitespace-only text counts as no content, e.g.
        // richContent "" and content "  " gives "" and hasContent false.
        val text = content.richContent.ifEmpty { content.content }.trim()
        val hasContent = text.isNotEmpty()
        val hasHtml = content.htmlCachePath.isNotEmpty()
        val isProcessing = content.toolTips != null

        // Traces: toolTips set, no text, no path gives LOADING; text plus a path gives
        // CONTENT_WITH_HTML even while toolTips is set; nothing and no toolTips gives EMPTY.
        return when {
            isProcessing && !hasContent && !hasHtml -> ViewState.LOADING
            hasContent && hasHtml -> ViewState.CONTENT_WITH_HTML
            hasContent && !hasHtml -> ViewState.CONTENT_ONLY
            !hasContent && hasHtml -> ViewState.HTML_ONLY
            else -> ViewState.EMPTY
        }
    }

    /**
     * Must run before onBind, since the show methods rely on the views cached here.
     */
    override fun initView() {
        super.initView()
        markdownView = itemView.findViewById(R.id.repMessageContent)
        fullscreenButton = itemView.findViewById(R.id.fullscreenButton)
        fullScreenImageIcon = itemView.findViewById(R.id.fullScreenImageIcon)
    }

    /**
     * Assigned in initView together with the other cached views.
     */
    var fullScreenImageIcon: View? = null

    // 方法：获取WebView实例
    private fun getWebView(): HybridWebView? {
        // Returns null when the container is empty or its first child is some other view type.
        val container = itemView.findViewById<ViewGroup>(R.id.webViewNativeContainer)
        return if (container.childCount > 0) {
            container.getChildAt(0) as? HybridWebView
        } else {
            null
        }
    }

    private fun hasWebView(): Boolean {
        val container = itemView.findViewById<ViewGroup>(R.id.webViewNativeContainer)
        return container.childCount > 0 && container.getChildAt(0) is HybridWebView
    }

    // 加载HTML到常规容器
    private fun bindHtml(container: ViewGroup, item: AvatarItemUpdate) {
        // With no path the web layout stays hidden, because resetViews already hid it.
        if(item.msgContent.htmlCachePath.isEmpty()) {
            return
        }
        showWebViewLayout()

        // 检查是否已存在WebView
        var webView: HybridWebView? = null
        // Reusing the existing child keeps one web view per container across rebinds instead of
        // stacking new ones.
        if (hasWebView()) {
            webView = getWebView()

        } else {
            // 创建新的WebView
            webView = WebViewFactory.createWebView(itemView.context, item.msgContent.htmlCachePath, -1)
            container.addView(webView)

        }
        if (webView != null) {
            // Clips to a 16dp rounded rectangle; the outline is computed from the view's current
            // size each time it is requested.
            webView.clipToOutline = true
            webView.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    val radius = dpToPx(16f)
                    outline.setRoundRect(0, 0, view.width, view.height, radius)
                }
            }
            // 加载URL到WebView

            val fileUrl = "file://${item.msgContent.htmlCachePath}"
            val htmlFile = File(item.msgContent.htmlCachePath)
            // On a missing file, clearing toolTips stops the callers from showing the completed
            // status row. The markdown then shows the notice instead of the reply text, and the
            // web layout is hidden again. Because the item itself is changed, a later rebind no
            // longer sees it as processing.
            if (htmlFile.exists()) {
                Log.d(TAG, "[AVATAR_PLAY][Rep]: Creating new WebViewClient for URL: $fileUrl")
                webViewClient = ChartShowWebViewClient(itemView.context,item.msgContent.traceId,item.msgContent.dataCachedPath,item.msgContent.components)
                webView.webViewClient = webViewClient
                loadAndObserveErrors(webView, fileUrl, item.msgContent.traceId,item.msgContent.miniTaskUuid)
            } else {
                item.msgContent.toolTips = null
                showContentText("数据报告文件不存在，请重新生成")
            }
        }

        // Listeners are set on every bind, capturing the current item, so a recycled holder opens
        // the right report.
        fullScreenImageIcon?.setOnClickListener{
            openFullScreen(item)
        }
        fullscreenButton?.setOnClickListener {
            openFullScreen(item)
        }
        container.setOnClickListener{
            openFullScreen(item)
        }
    }
    /**
     * Passes the same path, data path, trace id and components that the inline client receives.
     */
    private fun openFullScreen(item: AvatarItemUpdate){
        FullScreenWebViewActivity.Companion.launch(itemView.context,  item.msgContent.htmlCachePath,item.msgContent.dataCachedPath,item.msgContent.traceId,item.msgContent.components)
    }
    // 添加加载和错误监听的方法
    private fun loadAndObserveErrors(webView: HybridWebView, url: String, traceId: String, miniTaskUuid: String) {
        // A one-element array gives the anonymous client a mutable flag; a fresh one per call
        // means at most one report per load.
        val hasError = booleanArrayOf(false)

        webView.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                // 页面出现错误时只上报一次
                if (consoleMessage != null && consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR && !hasError[0]) {
                    hasError[0] = true
                    // Sends two events: the raw console text with miniTaskUuid as WEB_LOAD_ERROR,
                    // then a fixed failure notice as FIX_CODE_ERROR without miniTaskUuid.
                    scope.launch {
                        MessageEventBus.sendMessage(MessageEventModel(
                            traceId,
                            miniTaskUuid,
                            consoleMessage.message() ?: "Unknown error",
                            EventTypeEnum.WEB_LOAD_ERROR,
                        ))
                    }
                    scope.launch {
                        MessageEventBus.sendMessage(MessageEventModel(
                            traceId,
                            content = "数据分析报告生成失败，请稍后重试",
                            messageType = EventTypeEnum.FIX_CODE_ERROR,
                        ))
                    }
                }
                return super.onConsoleMessage(consoleMessage)
            }
        }
        // Loading only after both clients are set ensures the earliest console errors reach the
        // handler.
        webView.loadUrl(url)
    }

    private fun showWebViewLayout(){
        itemView.findViewById<View>(R.id.webViewNativeContainerLayout).visibility = View.VISIBLE
    }

    // 隐藏WebView布局
    private fun hideWebViewLayout() {
        itemView.findViewById<View>(R.id.webViewNativeContainerLayout).visibility =  View.GONE
    }

    /**
     * Puts every optional part back to hidden and the status icon back to state 2. onBind calls
     * this before rendering, because each show method only turns on what it needs.
     */
    private fun resetViews() {

        clearShimmerViews()

        // 重置所有状态
        itemView.findViewById<View>(R.id.statusContainer).visibility =  View.GONE
        itemView.findViewById<View>(R.id.webViewNativeContainerLayout).visibility =  View.GONE
        itemView.findViewById<ViewGroup>(R.id.dynamicLoadingViewContainer).visibility = View.GONE
        itemView.findViewById<LoadingView>(R.id.statusIcon).setState(2)
        itemView.findViewById<TextView>(R.id.currentStatusTitle).setText("")

        markdownView?.visibility = View.GONE
    }


    /**
     * Used both for CONTENT_ONLY and for the missing-file notice from bindHtml.
     */
    private fun showContentText(text: String) {
        markdownView?.visibility = View.VISIBLE
        markdownView?.setMarkdown(text)
        hideWebViewLayout()
    }

    private fun showContentWithHtml(item: AvatarItemUpdate) {
        val text = item.msgContent.richContent.ifEmpty { item.msgContent.content }.trim()
        markdownView?.visibility = View.VISIBLE
        markdownView?.setMarkdown(text)
        val container = itemView.findViewById<ViewGroup>(R.id.webViewNativeContainer)
        bindHtml(container, item)

        // Text and HTML arrived while toolTips is still set, so the status row switches to icon
        // state 1 with the completed title.
        if(item.msgContent.toolTips != null)
        {
            itemView.findViewById<View>(R.id.statusContainer).visibility =  View.VISIBLE
            itemView.findViewById<LoadingView>(R.id.statusIcon).setState(1)
            itemView.findViewById<TextView>(R.id.currentStatusTitle).setText(completedText)
        }
    }

    private fun showHtmlOnly(item: AvatarItemUpdate) {
        markdownView?.visibility = View.GONE

        val container = itemView.findViewById<ViewGroup>(R.id.webViewNativeContainer)
        bindHtml(container, item)

        if(item.msgContent.toolTips != null)
        {
            itemView.findViewById<View>(R.id.statusContainer).visibility =  View.VISIBLE
            itemView.findViewById<LoadingView>(R.id.statusIcon).setState(1)
            itemView.findViewById<TextView>(R.id.currentStatusTitle).setText(completedText)
        }
    }

    /**
     * Shows icon state 0 and the processing tip, or a blank title when toolTips is null.
     */
    private fun showLoading(item: AvatarItemUpdate) {
        itemView.findViewById<View>(R.id.statusContainer).visibility =  View.VISIBLE
        itemView.findViewById<LoadingView>(R.id.statusIcon).setState(0)
        itemView.findViewById<TextView>(R.id.currentStatusTitle).text = item.msgContent.toolTips?.processingTip ?: ""
        addShimmerViewsv2()
        hideWebViewLayout()
    }

    private fun showAnalyzing() {
        hideWebViewLayout()
        itemView.findViewById<View>(R.id.statusContainer).visibility =  View.VISIBLE
        itemView.findViewById<LoadingView>(R.id.statusIcon).setState(0)
        itemView.findViewById<TextView>(R.id.currentStatusTitle).text = "分析结果报告优化中."
        addShimmerViewsv2()
    }

    /**
     * The markdown view stays hidden from resetViews, so an error renders no visible body here.
     */
    private fun showError() {
        itemView.findViewById<View>(R.id.statusContainer).visibility =  View.GONE
        hideWebViewLayout()
    }

    private fun showEmpty() {
        hideWebViewLayout()
    }

    /**
     * Idempotent: if a shimmer is already in the container it is only made visible. Otherwise one
     * is inflated and animated with 2300ms sweeps, a 400ms pause, running left to right.
     */
    fun addShimmerViewsv2() {
        val loadingContainer = itemView.findViewById<ViewGroup>(R.id.dynamicLoadingViewContainer)
        loadingContainer.visibility = View.VISIBLE
        if (loadingContainer.childCount > 0) {
            return
        }
        val shimmerLayout = LayoutInflater.from(itemView.context)
            .inflate(R.layout.shimmer_layout, loadingContainer, false)
        loadingContainer.addView(shimmerLayout)
        val shimmer = Shimmer.AlphaHighlightBuilder()
            .setDuration(2300)
            .setRepeatDelay(400)
            .setBaseAlpha(0.3f)
            .setHighlightAlpha(0.8f)
            .setDirection(Shimmer.Direction.LEFT_TO_RIGHT)
            .setAutoStart(true)
            .setDropoff(0.5f)
            .setIntensity(0.5f)
            .setShape(Shimmer.Shape.LINEAR)
            .setTilt(15f)
            .build()
        val shimmerViewContainer = shimmerLayout.findViewById<ShimmerFrameLayout>(R.id.shimmer_layout)
        shimmerViewContainer.setShimmer(shimmer)
        shimmerViewContainer.startShimmer()
    }

    /**
     * Stops the animation before removing views, so a recycled holder starts with an empty
     * container.
     */
    private fun clearShimmerViews() {
        val loadingContainer = itemView.findViewById<ViewGroup>(R.id.dynamicLoadingViewContainer)
        if (loadingContainer.childCount > 0) {
            val shimmerLayout = loadingContainer.getChildAt(0)
            if (shimmerLayout is ShimmerFrameLayout) {
                shimmerLayout.stopShimmer()
            }
        }
        loadingContainer.removeAllViews()
    }

    // 统一渲染函数
    private fun renderState(state: ViewState, item: AvatarItemUpdate) {
        when (state) {
            ViewState.LOADING -> showLoading(item)
            ViewState.CONTENT_ONLY -> showContentText(item.msgContent.richContent.ifEmpty { item.msgContent.content }.trim())
            ViewState.CONTENT_WITH_HTML -> showContentWithHtml(item)
            ViewState.HTML_ONLY -> showHtmlOnly(item)
            ViewState.ERROR -> showError()
            ViewState.EMPTY -> showEmpty()
        }
    }

    /**
     * The data must be an AvatarItemUpdate; any other MessageItem throws ClassCastException at the
     * cast.
     */
    override fun onBind(data: MessageItem) {
        super.onBind(data)
        val item = data as AvatarItemUpdate

        Log.d(TAG, "[AVATAR_PLAY][Rep]: onBind start, htmlCachePath: ${item.msgContent.htmlCachePath}")

        // 重置视图
        resetViews()

        // 计算视图状态
        val state = computeViewState(item)
        Log.d(TAG, "[AVATAR_PLAY][Rep]: calculated state: $state")
        // 渲染对应的视图
        renderState(state, item)
    }

}
