/*
 * Switches a frame among a loading spinner, an error view, an empty-prompt overlay and a
 * RecyclerView of chat messages, and after each reload decides whether to pin the last item to the
 * bottom or count unseen messages in a banner. reloadMessages is the main path: it submits the
 * list to the adapter, prunes the expanded-thinking ids, then picks a scroll rule by comparing the
 * new tail id and context id with the previous ones. The followBottom flag and unseenCount are
 * shared by the scroll listener, the reload path and the banner: a drag clears following, and
 * reaching the bottom restores it. Scrolling to the tail uses posted steps so layout finishes
 * before the last item is aligned. Empty-prompt visibility is worked out in one place from
 * bootstrapping, message count, loading and error, and its entry animation waits until the view is
 * attached.
 */
package com.taobao.kepler2.kpchat.chatview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taobao.kepler.R
import com.taobao.kepler2.kpchat.capability.pilot.PilotProvider
import com.taobao.kepler2.kpchat.message.KPChatMessageAdapter
import com.taobao.kepler2.kpchat.message.KPChatMessageRole
import com.taobao.kepler2.kpchat.message.KPChatUserFacingError
import fx.LogHub
import ix.ChatMessage
import ix.DefaultMarkdownRenderer
import ix.KPChatCardAction
import ix.MarkdownRenderer

/**
 * Message list view.
 *
 * Owns the RecyclerView plus the empty-prompt overlay, loading and error states,
 * and exposes the typed interaction callbacks for the host.
 */
class KPChatMessageListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : android.widget.FrameLayout(context, attrs) {

    companion object {
        // Request older pages when the first visible item is within 2 items from the top.
        private const val LOAD_EARLIER_THRESHOLD = 2

        // Within this many dp of the bottom counts as "following".
        private const val NEAR_BOTTOM_THRESHOLD_DP = 80

        /**
         * The banner slides in from 24px above its resting position over 200ms and leaves the same
         * way.
         */
        private const val BANNER_ANIM_MS = 200L
        private const val BANNER_TRANSLATE_PX = 24f
    }

    /**
     * Built once with its own renderer; the callbacks below route each adapter event back to the
     * host callbacks or to local state.
     */
    private val adapter = KPChatMessageAdapter(DefaultMarkdownRenderer())
    private val recyclerView: RecyclerView
    private val loadingView: ProgressBar
    private val errorView: View
    private val emptyPrompt: KPChatEmptyPromptView
    private val pendingBanner: android.widget.TextView

    // Follow vs pended streaming: while following, new content keeps scrolling into view; once the
    // user scrolls away, incoming messages are counted and a pending banner appears instead of
    // moving the viewport.
    private var followBottom = true
    /**
     * Counts new tail messages that arrived while not following; the banner shows it, and it
     * resets to 0 whenever the list returns to the bottom or is replaced.
     */
    private var unseenCount = 0

    /**
     * Host callbacks are nullable and invoked with ?., so an unset callback does nothing.
     */
    var onLoadEarlier: (() -> Unit)? = null
    var onUserScroll: (() -> Unit)? = null
    var onCardAction: ((KPChatCardAction) -> Unit)? = null
    var onRetryTap: ((messageId: String) -> Unit)? = null
    var onCopyText: ((text: String) -> Unit)? = null
    var onPromptTap: ((prompt: String) -> Unit)? = null
    var onStartNewTaskTap: (() -> Unit)? = null
    /**
     * The last list passed to reloadMessages; it is used to detect a context switch, to find items
     * for toggleThinking and to decide empty-prompt visibility.
     */
    private var currentMessages: List<ChatMessage> = emptyList()
    /**
     * Ids whose thinking section is expanded; the adapter reads this set through
     * isThinkingExpanded.
     */
    private val expandedThinkingMessageIds = linkedSetOf<String>()
    /**
     * Lazy because it needs the display density; for example, 80dp at density 3.0 gives 240px.
     */
    private val nearBottomThresholdPx: Int by lazy {
        (NEAR_BOTTOM_THRESHOLD_DP * resources.displayMetrics.density).toInt()
    }
    /**
     * Starts true, so the empty prompt stays hidden until the host calls setBootstrapping(false).
     */
    private var isBootstrapping = true
    /**
     * Set when the empty prompt should animate in while the view is detached; the attach listener
     * consumes it.
     */
    private var hasPendingEnterAnimation = false

    init {
        LayoutInflater.from(context).inflate(R.layout.kpchat_view_message_list, this, true)

        recyclerView = findViewById(R.id.kpchat_message_recycler)
        loadingView = findViewById(R.id.kpchat_message_loading)
        errorView = findViewById(R.id.kpchat_message_error)
        emptyPrompt = findViewById(R.id.kpchat_message_empty_prompt)
        pendingBanner = findViewById(R.id.kpchat_message_pending_banner)

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        // With no item animator, changes such as notifyItemChanged in toggleThinking apply without
        // change animations.
        recyclerView.itemAnimator = null

        adapter.onCardAction = { onCardAction?.invoke(it) }
        adapter.onRetryTap = { onRetryTap?.invoke(it) }
        adapter.onCopyText = { onCopyText?.invoke(it) }
        adapter.isThinkingExpanded = { expandedThinkingMessageIds.contains(it) }
        adapter.onToggleThinking = { toggleThinking(it) }
        // When a card grows after binding and the list is following, the last item is re-aligned
        // on the next frame so its bottom stays in view.
        adapter.onCardContentHeightGrew = {
            if (followBottom) recyclerView.post { scrollLastItemToBottom() }
        }
        emptyPrompt.onTap = { onStartNewTaskTap?.invoke() }
        emptyPrompt.onPromptTap = { onPromptTap?.invoke(it) }
        pendingBanner.setOnClickListener { scrollToBottom() }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                // Only a finger drag turns following off; programmatic jumps never enter the
                // dragging state.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    followBottom = false
                    onUserScroll?.invoke()
                }
            }

            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                // Any scroll that ends within the threshold, whether from the user or from code,
                // resumes following and clears the pending count.
                if (isNearBottom()) {
                    followBottom = true
                    if (unseenCount != 0) {
                        unseenCount = 0
                        hidePendingBanner()
                    }
                }
                // Only upward scrolls can ask for older pages; with the threshold at 2, positions
                // 0, 1 and 2 fire onLoadEarlier on every such scroll event, so the host sees
                // repeats.
                if (dy < 0) {
                    val lm = rv.layoutManager as? LinearLayoutManager ?: return
                    if (lm.findFirstVisibleItemPosition() <= LOAD_EARLIER_THRESHOLD) {
                        onLoadEarlier?.invoke()
                    }
                }
            }
        })
        addOnAttachStateChangeListener(object : android.view.View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: android.view.View) {
                // A deferred entry animation runs only if the prompt is still visible when the
                // view attaches.
                if (hasPendingEnterAnimation && emptyPrompt.visibility == android.view.View.VISIBLE) {
                    playEmptyPromptEnterAnimation()
                }
            }
            override fun onViewDetachedFromWindow(v: android.view.View) {}
        })
    }

    /**
     * Hides every other state and drops any deferred prompt animation; the list stays GONE until
     * reloadMessages or refreshEmptyPromptVisibility shows it again.
     */
    fun showLoading() {
        loadingView.visibility = android.view.View.VISIBLE
        recyclerView.visibility = android.view.View.GONE
        emptyPrompt.visibility = android.view.View.GONE
        hasPendingEnterAnimation = false
        errorView.visibility = android.view.View.GONE
        hidePendingBanner()
    }

    /**
     * Leaving loading lets refreshEmptyPromptVisibility choose between the empty prompt and the
     * list.
     */
    fun hideLoading() {
        loadingView.visibility = android.view.View.GONE
        refreshEmptyPromptVisibility()
    }

    /**
     * Leaves the error view as the only visible state; while it stays visible,
     * refreshEmptyPromptVisibility keeps both the prompt and the list hidden.
     */
    fun showError(error: KPChatUserFacingError) {
        loadingView.visibility = android.view.View.GONE
        recyclerView.visibility = android.view.View.GONE
        emptyPrompt.visibility = android.view.View.GONE
        hasPendingEnterAnimation = false
        errorView.visibility = android.view.View.VISIBLE
        hidePendingBanner()
    }

    fun reloadMessages(messages: List<ChatMessage>) {
        // Read before submit, so it still refers to the previous tail; null means the adapter held
        // nothing.
        val lastMessageId = adapter.lastMessageId
        val wasEmpty = lastMessageId == null
        val prevContextId = currentMessages.firstOrNull()?.contextId
        val nextContextId = messages.firstOrNull()?.contextId
        // A switch needs both context ids to be non-null, so going from an empty list to any
        // context counts as wasEmpty instead.
        val contextChanged = prevContextId != null && nextContextId != null && prevContextId != nextContextId
        currentMessages = messages
        // Keeps only the ids of messages that still have thinking content, so a removed message
        // never stays marked as expanded.
        expandedThinkingMessageIds.retainAll(
            messages.filter { it.hasThinkingContent }.mapTo(linkedSetOf()) { it.id }
        )
        adapter.submit(messages)
        logListState(
            "submit",
            messages.lastIndex,
            "initial=$wasEmpty sessionReload=$contextChanged " +
                "prevCtx=${shortId(prevContextId)} nextCtx=${shortId(nextContextId)} " +
                "tail=${briefForLog(messages.lastOrNull())}"
        )
        // An empty list resets the counters and expanded state, then lets
        // refreshEmptyPromptVisibility decide whether the prompt appears.
        if (messages.isEmpty()) {
            unseenCount = 0
            expandedThinkingMessageIds.clear()
            hidePendingBanner()
            refreshEmptyPromptVisibility()
            return
        }
        emptyPrompt.visibility = android.view.View.GONE
        hasPendingEnterAnimation = false
        errorView.visibility = android.view.View.GONE
        recyclerView.visibility = android.view.View.VISIBLE

        // Rules: jump to bottom when following, when the user just sent a message, or when the
        // whole list was replaced (first load / session switch). Otherwise don't move the
        // viewport and let the banner count incoming messages.
        val newLast = messages.last()
        // Example: the old tail is m5 and the new tail is still m5 with longer streamed text, so
        // only the following case scrolls; a new assistant tail m6 while scrolled far up adds 1 to
        // unseenCount and refreshes the banner.
        if (wasEmpty || contextChanged) {
            followBottom = true
            unseenCount = 0
            hidePendingBanner()
            scrollLastItemToBottom()
        } else if (newLast.id != lastMessageId) {
            if (newLast.role == KPChatMessageRole.user) {
                followBottom = true
                unseenCount = 0
                hidePendingBanner()
                scrollLastItemToBottom()
            } else if (followBottom) {
                scrollLastItemToBottom()
            } else if (!isNearBottom()) {
                unseenCount += 1
                showPendingBanner()
            }
        } else if (followBottom) {
            scrollLastItemToBottom()
        }
    }

    fun setMarkdownRenderer(renderer: MarkdownRenderer) {
        // Ignored; the adapter keeps the default renderer
    }

    fun setPilotProvider(pilotProvider: PilotProvider?) {
        adapter.pilotProvider = pilotProvider
    }

    /**
     * Shortens ids for logs: null or blank becomes "null", and anything else keeps its first 8
     * characters.
     */
    private fun shortId(value: String?): String {
        return value?.takeIf { it.isNotBlank() }?.take(8) ?: "null"
    }

    private fun briefForLog(message: ChatMessage?): String {
        if (message == null) return "null"
        return "id=${shortId(message.id)} ctx=${shortId(message.contextId)} " +
            "role=${message.role} status=${message.status} rawLen=${message.rawContent?.length ?: 0} " +
            "surfaces=${message.surfaces.size} thinking=${message.thinkingSnapshots.size} " +
            "native=${message.nativeComponents.size}"
    }

    /**
     * A debug snapshot of the list geometry; first and last are null when the layout manager isn't
     * a LinearLayoutManager.
     */
    private fun logListState(stage: String, position: Int, extra: String = "") {
        val lm = recyclerView.layoutManager as? LinearLayoutManager
        LogHub.ui.d(
            "[KPChat/ListMeasure] stage=$stage count=${adapter.itemCount} position=$position " +
                "followBottom=$followBottom unseen=$unseenCount " +
                "rv=${recyclerView.width}x${recyclerView.height} paddingTop=${recyclerView.paddingTop} " +
                "paddingBottom=${recyclerView.paddingBottom} first=${lm?.findFirstVisibleItemPosition()} " +
                "last=${lm?.findLastVisibleItemPosition()} $extra"
        )
    }

    private fun showPendingBanner() {
        // The banner text fills a string template with the current unseenCount.
        pendingBanner.text = context.getString(R.string.kpchat_pending_new_banner_template, unseenCount)
        // The text is refreshed even when already visible so the count stays current; the entrance
        // starts from hidden only on the first show, and a running fade-out is reversed.
        pendingBanner.animate().cancel()
        if (pendingBanner.visibility != android.view.View.VISIBLE) {
            pendingBanner.visibility = android.view.View.VISIBLE
            pendingBanner.alpha = 0f
            pendingBanner.translationY = -BANNER_TRANSLATE_PX
        }
        pendingBanner.animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(BANNER_ANIM_MS)
            .setInterpolator(android.view.animation.DecelerateInterpolator())
            .start()
    }

    private fun hidePendingBanner() {
        // The banner is set GONE only at the end of the fade, so a showPendingBanner call during
        // the fade still sees it VISIBLE and animates back from its current alpha.
        if (pendingBanner.visibility != android.view.View.VISIBLE) return
        pendingBanner.animate()
            .alpha(0f)
            .translationY(-BANNER_TRANSLATE_PX)
            .setDuration(BANNER_ANIM_MS)
            .setInterpolator(android.view.animation.AccelerateInterpolator())
            .withEndAction { pendingBanner.visibility = android.view.View.GONE }
            .start()
    }

    /**
     * True when the list can't scroll further down, when there is no layout info, or when the
     * final item is visible and extends at most the threshold past the list; with a 240px
     * threshold, an overhang of 200px counts as near.
     */
    private fun isNearBottom(): Boolean {
        if (!recyclerView.canScrollVertically(1)) return true
        val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return true
        val lastVisible = lm.findLastVisibleItemPosition()
        if (lastVisible < 0) return true
        // Items remain below the last visible one, so the list is not near the bottom.
        if (lastVisible < adapter.itemCount - 1) return false
        // Near bottom when the last item's bottom is at most the threshold below the list's height.
        val lastView = lm.findViewByPosition(lastVisible) ?: return true
        return lastView.bottom - recyclerView.height <= nearBottomThresholdPx
    }

    private fun playEmptyPromptEnterAnimation() {
        // A detached view can't animate, so the request waits for the attach listener.
        if (!isAttachedToWindow) {
            hasPendingEnterAnimation = true
            return
        }
        hasPendingEnterAnimation = false
        emptyPrompt.prepareForEnterAnimation()
        emptyPrompt.playEnterAnimation()
    }

    fun setBootstrapping(bootstrapping: Boolean) {
        // An unchanged value returns early, so repeated calls don't restart the prompt animation.
        if (isBootstrapping == bootstrapping) return
        isBootstrapping = bootstrapping
        refreshEmptyPromptVisibility()
    }

    /**
     * The prompt shows only when not bootstrapping, with no messages, and with neither loading nor
     * error on screen.
     */
    private fun refreshEmptyPromptVisibility() {
        val shouldShow = !isBootstrapping &&
            currentMessages.isEmpty() &&
            loadingView.visibility != android.view.View.VISIBLE &&
            errorView.visibility != android.view.View.VISIBLE

        val wasHidden = emptyPrompt.visibility != android.view.View.VISIBLE
        emptyPrompt.visibility = if (shouldShow) android.view.View.VISIBLE else android.view.View.GONE
        if (shouldShow) {
            recyclerView.visibility = android.view.View.GONE
            // Animates only on a change from hidden to visible, so repeated refreshes don't replay
            // it.
            if (wasHidden) playEmptyPromptEnterAnimation()
        } else {
            hasPendingEnterAnimation = false
            // The list comes back only when there is content and no other state is showing.
            if (currentMessages.isNotEmpty() &&
                loadingView.visibility != android.view.View.VISIBLE &&
                errorView.visibility != android.view.View.VISIBLE
            ) {
                recyclerView.visibility = android.view.View.VISIBLE
            }
        }
    }

    /**
     * Used by the public API and by banner taps: it re-enters follow mode and jumps to the tail.
     */
    fun scrollToBottom() {
        followBottom = true
        unseenCount = 0
        hidePendingBanner()
        scrollLastItemToBottom()
    }

    /**
     * Sets the last item's bottom on the list's inner bottom edge; with height 1000, paddingBottom
     * 40 and item height 300, the offset from the top is 660, and an item taller than the space
     * gets a negative offset.
     */
    private fun alignItemBottom(position: Int) {
        // A position from an earlier post that is no longer the tail is ignored.
        if (position != adapter.itemCount - 1) return
        val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val targetView = lm.findViewByPosition(position) ?: return
        val desiredOffset = recyclerView.height - recyclerView.paddingBottom - targetView.height
        logListState(
            "align_before",
            position,
            "target=${targetView.width}x${targetView.height} top=${targetView.top} " +
                "bottom=${targetView.bottom} offset=$desiredOffset"
        )
        lm.scrollToPositionWithOffset(position, desiredOffset)
        recyclerView.post {
            val updatedView = lm.findViewByPosition(position)
            logListState(
                "align_after",
                position,
                "target=${updatedView?.width}x${updatedView?.height} " +
                    "top=${updatedView?.top} bottom=${updatedView?.bottom}"
            )
        }
    }

    /**
     * The scroll is posted so new adapter data is laid out first; if the tail view isn't laid out
     * yet, it jumps there, waits one more frame, then aligns.
     */
    private fun scrollLastItemToBottom() {
        if (adapter.itemCount <= 0) return
        recyclerView.post {
            val position = adapter.itemCount - 1
            // Checked again inside the post because the list may have emptied in the meantime.
            if (position < 0) return@post
            val lm = recyclerView.layoutManager as? LinearLayoutManager
            logListState("scroll_post_start", position)
            if (lm == null) {
                recyclerView.scrollToPosition(position)
                logListState("scroll_no_layout_manager", position)
                return@post
            }
            if (lm.findViewByPosition(position) == null) {
                lm.scrollToPosition(position)
                logListState("scroll_to_position_before_align", position)
                recyclerView.post { alignItemBottom(position) }
            } else {
                alignItemBottom(position)
            }
        }
    }

    private fun toggleThinking(messageId: String) {
        val index = currentMessages.indexOfFirst { it.id == messageId }
        // Unknown ids and messages without thinking content are ignored.
        if (index < 0 || !currentMessages[index].hasThinkingContent) return
        // add returns false when the id is already present, so a failed add means collapse.
        if (!expandedThinkingMessageIds.add(messageId)) {
            expandedThinkingMessageIds.remove(messageId)
        }
        adapter.notifyItemChanged(index)
        // Toggling changes the tail's height, so while following, the tail is aligned again.
        if (followBottom) recyclerView.post { scrollLastItemToBottom() }
    }
}
