/*
 * Renders one agent chat message into a RecyclerView row, choosing which parts of the row to show
 * from the message's status, text, streaming hint, thinking snapshots and native components. bind
 * resolves the display text and shows or hides the loading dots. It then renders the markdown and
 * fills, in order, the hint, the thinking section, the first native card, the retry row and the
 * long-press copy. The loading animators are the only mutable state: a start and stop pair guards
 * them, and onRecycled also stops them. onRecycled drops the height callbacks, text and long-press
 * listener left by the last bind.
 */
package com.taobao.kepler2.kpchat.message

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.taobao.kepler.R
import com.taobao.kepler2.kpchat.capability.pilot.PilotProvider
import ix.ChatMessage
import ix.KPChatCardAction
import ix.KPChatCardPayload
import ix.MarkdownRenderer
import chat.KPChatUtils
import chat.MessageCopy
import ix.NativeComponent
import chat.ThinkingSnapshot
import fx.LogHub

/**
 * pilotProviderSupplier is called on every native-card bind, so the card host gets whatever
 * provider the supplier returns at that moment, possibly null.
 */
internal class KPChatAgentViewHolder(
    view: View,
    private val renderer: MarkdownRenderer,
    private val pilotProviderSupplier: () -> PilotProvider?
) : RecyclerView.ViewHolder(view) {

    private val markdownText: TextView = view.findViewById(R.id.kpchat_item_agent_markdown)
    private val hintContainer: View = view.findViewById(R.id.kpchat_item_agent_hint_container)
    private val hintText: TextView = view.findViewById(R.id.kpchat_item_agent_hint_text)
    private val bubbleContainer: View = view.findViewById(R.id.kpchat_item_agent_bubble_container)
    private val thinkingContainer: View = view.findViewById(R.id.kpchat_item_agent_thinking_container)
    private val thinkingHeader: View = view.findViewById(R.id.kpchat_item_agent_thinking_header)
    private val thinkingTitle: TextView = view.findViewById(R.id.kpchat_item_agent_thinking_title)
    private val thinkingStatus: TextView = view.findViewById(R.id.kpchat_item_agent_thinking_status)
    private val thinkingChevron: ImageView = view.findViewById(R.id.kpchat_item_agent_thinking_chevron)
    private val thinkingMarkdown: TextView = view.findViewById(R.id.kpchat_item_agent_thinking_markdown)
    private val loadingView: View = view.findViewById(R.id.kpchat_item_agent_loading)
    /**
     * The list order sets each dot's start delay in startLoadingAnimation: 0, 200 and 400 ms.
     */
    private val loadingDots: List<View> = listOf(
        view.findViewById(R.id.kpchat_item_agent_loading_dot1),
        view.findViewById(R.id.kpchat_item_agent_loading_dot2),
        view.findViewById(R.id.kpchat_item_agent_loading_dot3)
    )
    /**
     * Hosts at most one card per message, built from the first native component.
     */
    private val nativeArea: KPChatCardHost = view.findViewById(R.id.kpchat_item_agent_native_area)
    private val statusRow: View = view.findViewById(R.id.kpchat_item_agent_status_row)
    private val retryButton: TextView = view.findViewById(R.id.kpchat_item_agent_retry)
    private val messageParser: CardPayloadParser = CardPayloadParser()

    /**
     * Null means no animation is running; the non-null list is both the running flag and the set
     * of animators that stopLoadingAnimation cancels.
     */
    private var loadingAnimators: List<Animator>? = null

    fun bind(
        message: ChatMessage,
        onRetry: () -> Unit,
        onAction: (KPChatCardAction) -> Unit,
        onCardHeightGrew: () -> Unit,
        onCopy: ((String) -> Unit)?,
        thinkingExpanded: Boolean,
        onToggleThinking: () -> Unit
    ) {
        // A null rawContent becomes an empty string, so the blank checks in resolveDisplayText and
        // below never see null.
        val safeRawContent = message.rawContent.orEmpty()
        val safeDisplay = resolveDisplayText(message, safeRawContent)
        val isStreaming = message.status == KPChatMessageStatus.streaming
        (markdownText as? KPChatMarkdownTextView)?.onContentHeightGrew = {
            onCardHeightGrew()
        }
        (thinkingMarkdown as? KPChatMarkdownTextView)?.onContentHeightGrew = {
            onCardHeightGrew()
        }
        // The log gets the display text after failure substitution, not the raw content.
        logInput(message, safeDisplay, isStreaming, thinkingExpanded)

        // The loading dots show only while streaming and nothing else is on screen yet.
        val shouldHideLoading = !isStreaming ||
            message.shouldShowStreamingHint ||
            message.hasThinkingContent ||
            safeDisplay.isNotBlank() ||
            message.nativeComponents.isNotEmpty()
        // For example, a streaming message with no hint, thinking, text or native component shows
        // the dots; once the first text chunk makes safeDisplay non-blank, the next bind hides
        // them and cancels the animators.
        if (shouldHideLoading) {
            loadingView.visibility = View.GONE
            stopLoadingAnimation()
        } else {
            loadingView.visibility = View.VISIBLE
            startLoadingAnimation()
        }

        // This visibility must be set before bindThinking and bindCopyAction run, because
        // updateThinkingMargin and the copy check both read it.
        markdownText.visibility = if (safeDisplay.isBlank()) View.GONE else View.VISIBLE
        renderer.renderStreaming(markdownText, safeDisplay, isStreaming, message.id)
        logBind("after_render", message, safeDisplay)
        // These two extra logs record the same view state after the next frame and after 120 ms,
        // when layout has run; they change nothing on screen.
        markdownText.post { logBind("post", message, safeDisplay) }
        markdownText.postDelayed({ logBind("post_120ms", message, safeDisplay) }, 120)

        bindStreamingHint(message)
        // Runs after the loading and markdown visibility are set, because its bottom margin
        // depends on them.
        bindThinking(message, thinkingExpanded, onToggleThinking)
        bindNativeCard(message, onAction, onCardHeightGrew)
        bindRetry(message, onRetry)
        bindCopyAction(message, onCopy)
    }

    /**
     * Clearing the height callbacks keeps a recycled row from calling back into the previous
     * bind's lambdas, and stopping the animators ends their infinite repeats.
     */
    fun onRecycled() {
        stopLoadingAnimation()
        (markdownText as? KPChatMarkdownTextView)?.apply {
            onContentHeightGrew = null
            reset()
        }
        hintContainer.visibility = View.GONE
        hintText.text = ""
        (thinkingMarkdown as? KPChatMarkdownTextView)?.onContentHeightGrew = null
        clearThinkingMarkdown()
        clearLongClick()
    }

    private fun bindNativeCard(
        message: ChatMessage,
        onAction: (KPChatCardAction) -> Unit,
        onCardHeightGrew: () -> Unit
    ) {
        val component: NativeComponent? = message.nativeComponents.firstOrNull()
        // With no component, the callback is dropped and the host unbound, so a reused row does
        // not keep showing or reporting the previous message's card.
        if (component == null) {
            nativeArea.visibility = View.GONE
            nativeArea.onContentHeightGrew = null
            nativeArea.unbind()
            return
        }
        nativeArea.visibility = View.VISIBLE
        nativeArea.setProvider(pilotProviderSupplier())
        nativeArea.onContentHeightGrew = onCardHeightGrew
        // When parsing yields null, a default payload is built: editing state, surge skill and
        // default style, with the component id and raw JSON, so a card is still bound.
        val payload = messageParser.parse(component.rawJSON)
            ?: KPChatCardPayload(
                cardId = component.id,
                state = KPChatCreateCardState.editing,
                skill = KPChatPilotSkill.surge,
                style = CardDefaults.default,
                rawPayloadJson = component.rawJSON
            )
        nativeArea.bind(payload, onAction)
    }

    private fun bindCopyAction(message: ChatMessage, onCopy: ((String) -> Unit)?) {
        val copyText = MessageCopy.copyableText(message)
        // A message with only a native card has its markdown view hidden and so gets no long-press
        // copy, even when copyable text exists.
        if (copyText != null && onCopy != null && markdownText.visibility == View.VISIBLE) {
            itemView.setOnLongClickListener {
                KPChatUtils.copyOnLongPress(markdownText, copyText, onCopy)
                // Returning true consumes the long press.
                true
            }
            return
        }
        clearLongClick()
    }

    private fun bindRetry(message: ChatMessage, onRetry: () -> Unit) {
        // Only a failed message shows the retry row; every other status hides it and drops the
        // listener, so a reused row cannot retry a different message.
        when (message.status) {
            KPChatMessageStatus.failed -> {
                statusRow.visibility = View.VISIBLE
                retryButton.visibility = View.VISIBLE
                retryButton.setOnClickListener { onRetry() }
            }
            KPChatMessageStatus.cancelled -> {
                statusRow.visibility = View.GONE
                retryButton.visibility = View.GONE
                retryButton.setOnClickListener(null)
            }
            else -> {
                statusRow.visibility = View.GONE
                retryButton.visibility = View.GONE
                retryButton.setOnClickListener(null)
            }
        }
    }

    private fun bindStreamingHint(message: ChatMessage) {
        // For example, a hint of "  loading  " is shown as "loading"; a whitespace-only hint hides
        // the container even when shouldShowStreamingHint is true.
        val hint = message.streamingHint?.trim().orEmpty()
        if (!message.shouldShowStreamingHint || hint.isEmpty()) {
            hintContainer.visibility = View.GONE
            hintText.text = ""
            return
        }
        hintContainer.visibility = View.VISIBLE
        hintText.text = hint
    }

    private fun bindThinking(
        message: ChatMessage,
        thinkingExpanded: Boolean,
        onToggleThinking: () -> Unit
    ) {
        // The merge runs first; it returns null when no snapshot has non-empty markdown, which
        // hides the section like a non-agent role does.
        val snapshot = mergeThinkingSnapshots(message.thinkingSnapshots)
        if (message.role != KPChatMessageRole.agent || snapshot == null) {
            thinkingContainer.visibility = View.GONE
            thinkingHeader.setOnClickListener(null)
            thinkingContainer.setOnClickListener(null)
            thinkingMarkdown.visibility = View.GONE
            clearThinkingMarkdown()
            return
        }

        thinkingContainer.visibility = View.VISIBLE
        updateThinkingMargin(message)
        thinkingTitle.setText(R.string.kpchat_thinking_title)
        thinkingStatus.setText(
            if (snapshot.isInProgress) R.string.kpchat_thinking_running else R.string.kpchat_thinking_done
        )
        thinkingChevron.setImageResource(
            if (thinkingExpanded) R.drawable.kpchat_ic_chevron_down else R.drawable.kpchat_ic_chevron_right
        )
        val toggle = View.OnClickListener { onToggleThinking() }
        thinkingHeader.setOnClickListener(toggle)
        thinkingContainer.setOnClickListener(toggle)

        // When collapsed, the rendered thinking text is cleared, not just hidden, so the next
        // expand renders it fresh.
        if (thinkingExpanded) {
            thinkingMarkdown.visibility = View.VISIBLE
            thinkingMarkdown.setTextColor(
                ContextCompat.getColor(thinkingMarkdown.context, R.color.kpchat_secondary_text)
            )
            // The thinking text goes through render rather than renderStreaming, so it is drawn in
            // full on each bind.
            renderer.render(thinkingMarkdown, snapshot.markdown)
        } else {
            thinkingMarkdown.visibility = View.GONE
            clearThinkingMarkdown()
        }
    }

    private fun startLoadingAnimation() {
        // Returning early keeps repeated binds of a streaming message from stacking a second set
        // of infinite animators.
        if (loadingAnimators != null) return
        val animators = loadingDots.mapIndexed { index, dot ->
            ObjectAnimator.ofPropertyValuesHolder(
                dot,
                PropertyValuesHolder.ofFloat("alpha", 1f, 0.3f, 1f),
                PropertyValuesHolder.ofFloat("scaleX", 1f, 0.7f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 0.7f, 1f)
            ).apply {
                duration = 800L
                // The 200 ms stagger makes the three dots pulse one after another, as a wave.
                startDelay = index * 200L
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.RESTART
                interpolator = AccelerateDecelerateInterpolator()
                start()
            }
        }
        loadingAnimators = animators
    }

    private fun stopLoadingAnimation() {
        val animators = loadingAnimators ?: return
        animators.forEach { it.cancel() }
        // A cancelled animator leaves its dot at whatever alpha and scale it had reached, so the
        // values are restored by hand.
        loadingDots.forEach {
            it.alpha = 1f
            it.scaleX = 1f
            it.scaleY = 1f
        }
        loadingAnimators = null
    }

    private fun logInput(
        message: ChatMessage,
        safeDisplay: String,
        isStreaming: Boolean,
        thinkingExpanded: Boolean
    ) {
        val raw = message.rawContent.orEmpty()
        LogHub.pilot.d(
            "[KPChat/MessageBind] stage=input " +
                "id=${KPChatUtils.safeId(message.id)} " +
                "ctx=${KPChatUtils.safeId(message.contextId)} " +
                "exec=${KPChatUtils.safeId(message.executionId)} " +
                "status=${message.status} " +
                "streaming=$isStreaming " +
                "rawLen=${raw.length} " +
                "display=${KPChatUtils.displayOf(safeDisplay)} " +
                "surfaces=${message.surfaces.size} " +
                "thinking=${message.thinkingSnapshots.size} " +
                "thinkingExpanded=$thinkingExpanded " +
                "native=${message.nativeComponents.size} " +
                "hintLen=${message.streamingHint?.length ?: 0} " +
                "preview=${KPChatUtils.previewOf(safeDisplay)}"
        )
    }

    /**
     * stage tells which of the three bind-time calls wrote the line.
     */
    private fun logBind(stage: String, message: ChatMessage, displayText: String) {
        LogHub.pilot.d(
            "[KPChat/MessageBind] stage=$stage " +
                "id=${KPChatUtils.safeId(message.id)} " +
                "ctx=${KPChatUtils.safeId(message.contextId)} " +
                "status=${message.status} " +
                "displayLen=${displayText.length} " +
                "item=${KPChatUtils.viewSummary(itemView)} " +
                "bubble=${KPChatUtils.viewSummary(bubbleContainer)} " +
                "markdown=${KPChatUtils.viewSummary(markdownText)} " +
                "markdownTextLen=${markdownText.text?.length ?: 0} " +
                "lineCount=${markdownText.lineCount} " +
                "thinking=${KPChatUtils.viewSummary(thinkingContainer)} " +
                "native=${KPChatUtils.viewSummary(nativeArea)}"
        )
    }

    private fun clearLongClick() {
        itemView.setOnLongClickListener(null)
        // Clearing the listener alone does not undo the long-clickable flag that setting a
        // listener turned on, so the flag is reset explicitly.
        itemView.isLongClickable = false
    }

    /**
     * Examples: a failed message with blank text and no native component shows the localized
     * failure string; a failed one with text keeps that text; any other status returns raw as is,
     * even when it is blank.
     */
    private fun resolveDisplayText(message: ChatMessage, raw: String): String {
        if (message.status != KPChatMessageStatus.failed) return raw
        return if (raw.isBlank() && message.nativeComponents.isEmpty()) {
            markdownText.context.getString(R.string.kpchat_reply_failed)
        } else {
            raw
        }
    }

    // Merges all non-empty snapshots into the first one; in progress if any of them is.
    private fun mergeThinkingSnapshots(snapshots: List<ThinkingSnapshot>): ThinkingSnapshot? {
        // Titles and markdown are trimmed before filtering, so whitespace-only snapshots are
        // dropped and count toward neither the text nor the in-progress check.
        val visible = snapshots
            .map { it.copy(title = it.title.trim(), markdown = it.markdown.trim()) }
            .filter { it.markdown.isNotEmpty() }
        val base = visible.firstOrNull() ?: return null
        val inProgress = visible.any { it.isInProgress }
        // For example, snapshots A (done, "x"), B (in progress, "  ") and C (done, "y") give A's
        // title and status with markdown "x\n\ny", because B was filtered out. A blank base title
        // falls back to a fixed default.
        return base.copy(
            title = base.title.ifBlank { "思考" },
            status = if (inProgress) "inProgress" else base.status,
            markdown = visible.joinToString("\n\n") { it.markdown }
        )
    }

    private fun updateThinkingMargin(message: ChatMessage) {
        val hasBubbleContent = markdownText.visibility == View.VISIBLE ||
            loadingView.visibility == View.VISIBLE ||
            message.nativeComponents.isNotEmpty() ||
            message.status == KPChatMessageStatus.failed
        // For example, at density 2.0 the margin is 16 px beside bubble content and 20 px without
        // it.
        val marginDp = if (hasBubbleContent) 8 else 10
        val marginPx = (marginDp * thinkingContainer.resources.displayMetrics.density).toInt()
        val params = thinkingContainer.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        // Skipping an unchanged margin avoids reassigning layoutParams, which would request a new
        // layout on every bind.
        if (params.bottomMargin == marginPx) return
        params.bottomMargin = marginPx
        thinkingContainer.layoutParams = params
    }

    private fun clearThinkingMarkdown() {
        (thinkingMarkdown as? KPChatMarkdownTextView)?.reset()
        thinkingMarkdown.text = ""
    }

    companion object
}
