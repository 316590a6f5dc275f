/*
 * Shows chat markdown either typed out step by step through the inherited printer or rendered all
 * at once. Callers pass whole markdown to setMarkdown or successive snapshots to
 * setStreamingMarkdown. These keep the current message id, a typing flag and the last snapshot, so
 * a later snapshot is appended as a delta, restarts typing, or switches to a whole render. A whole
 * render may be parked in the pending fields until BatchRenderPolicy allows it, then flushed from
 * a posted callback or from onSizeChanged. After each whole render, layout requests climb up to
 * four ancestors and onContentHeightGrew fires so a host can react to the taller content.
 */
package com.taobao.kepler2.kpchat.message

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.webkit.URLUtil

import com.fluid.afm.markdown.html.SpanTextClickableSpan
import com.fluid.afm.markdown.widget.PrinterMarkDownTextView
import com.fluid.afm.styles.MarkdownStyles
import com.fluid.afm.styles.TitleStyle

import com.taobao.kepler2.common.util.PageNavigator

import fx.LogHub

import render.BatchRenderPolicy
import render.LogFormat

import listener.MarkdownListener

import exposure.ExposureModel

class KPChatMarkdownTextView : PrinterMarkDownTextView {
    companion object {
        private const val DEFAULT_TYPING_SPEED_MS = 25
        private const val DEFAULT_CHUNK_SIZE = 1
    }

    /**
     * Message whose snapshots are shown. It is null after reset or setMarkdown, and a different
     * non-null id arriving in setStreamingMarkdown triggers a reset.
     */
    private var currentMessageId: String? = null
    /**
     * True only while the printer is typing a stream; it decides whether stopPrinting is needed
     * and whether a snapshot starts or extends typing.
     */
    private var inStreamingMode: Boolean = false
    /**
     * Last markdown handed to the view; incoming streaming snapshots are compared against it as a
     * prefix.
     */
    private var lastSnapshot: String = ""
    /**
     * A non-null value means a whole render is waiting for BatchRenderPolicy to allow it. It is
     * set and cleared together with pendingBatchStage, which only labels logs.
     */
    private var pendingBatchMarkdown: String? = null
    private var pendingBatchStage: String? = null
    /**
     * Fired after every whole render (up to three times per render) and whenever onSizeChanged
     * reports a taller height.
     */
    var onContentHeightGrew: (() -> Unit)? = null

    constructor(context: Context) : super(context) {
        initStyles()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initStyles()
    }

    private fun initStyles() {
        isFocusable = false
        isClickable = false

        val styles = MarkdownStyles.getDefaultStyles().apply {
            // Replaces the title style at index 0 with one created from a 1.5f factor on top of
            // the default styles.
            setTitleStyle(0, TitleStyle.create(1.5f))
        }
        super.init(styles, object : MarkdownListener {
            override fun onFootnoteClicked(index: String) {}
            override fun onImageClicked(url: String?, description: String?) {}
            override fun exposureSpmBehavior(models: MutableList<ExposureModel>?) {}
            // Reads only the "link" entry and always returns true, even for an empty URL or a
            // failed open, so every tap counts as handled here.
            override fun onLinkClicked(params: Map<String, Any>?): Boolean {
                val linkUrl = params?.get("link") as? String
                val paramsText = params?.entries?.joinToString(",") { "${it.key}=${it.value}" } ?: "null"
                LogHub.ui.d("[KPChat/Link] onLinkClicked rawUrl=$linkUrl params={$paramsText}")
                if (linkUrl.isNullOrEmpty()) {
                    LogHub.ui.w("[KPChat/Link] empty url, skip")
                    return true
                }
                try {
                    LogHub.ui.d("[KPChat/Link] open markdown link start url=$linkUrl")
                    // http and https URLs go to an ACTION_VIEW intent; NEW_TASK is needed when the
                    // view's context is not an Activity. Every other string goes to
                    // PageNavigator.openPage.
                    if (URLUtil.isNetworkUrl(linkUrl)) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl))
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    } else {
                        PageNavigator.openPage(linkUrl, false)
                    }
                    LogHub.ui.d("[KPChat/Link] open markdown link end url=$linkUrl")
                } catch (e: Exception) {
                    LogHub.ui.w("[KPChat/Link] open markdown link failed: ${e.message}")
                }
                return true
            }

            override fun onTextClickableSpanClicked(
                widget: View?,
                link: String?,
                entityID: String?,
                type: SpanTextClickableSpan.ClickableTextType?
            ): Boolean {
                // Returning false leaves these span clicks unhandled by this listener.
                return false
            }
        })
        // Applied after init, so every instance starts with a 25 ms step and a chunk size of 1.
        setStreamingParams(speedMs = DEFAULT_TYPING_SPEED_MS, chunkSize = DEFAULT_CHUNK_SIZE)
    }

    /**
     * Only logs. It records size, line count and state on the next message-loop pass and again
     * after 120 ms, when layout has had time to settle.
     */
    private fun logMeasureLater(stage: String, contentLen: Int) {
        val view = this
        view.post {
            LogHub.ui.d(
                "[KPChat/MarkdownMeasure] stage=${stage}_post " +
                    "view=${view.debugViewName()} contentLen=$contentLen " +
                    "size=${view.width}x${view.height} measured=${view.measuredWidth}x${view.measuredHeight} " +
                    "textLen=${view.text?.length ?: 0} lineCount=${view.lineCount} " +
                    "current=${LogFormat.id(view.currentMessageId)} inStreaming=${view.inStreamingMode}"
            )
        }
        view.postDelayed({
            LogHub.ui.d(
                "[KPChat/MarkdownMeasure] stage=${stage}_post_120ms " +
                    "view=${view.debugViewName()} contentLen=$contentLen " +
                    "size=${view.width}x${view.height} measured=${view.measuredWidth}x${view.measuredHeight} " +
                    "textLen=${view.text?.length ?: 0} lineCount=${view.lineCount} " +
                    "current=${LogFormat.id(view.currentMessageId)} inStreaming=${view.inStreamingMode}"
            )
        }, 120)
    }

    /**
     * The policy sees the markdown, width and measuredWidth. When it defers, the markdown and
     * stage are stored and a flush is posted. A second deferred call overwrites the first, so only
     * the newest markdown is rendered.
     */
    private fun renderBatchMarkdownWhenLayoutReady(markdown: String, stage: String) {
        if (BatchRenderPolicy.shouldDeferBatchRender(markdown = markdown, width = width, measuredWidth = measuredWidth)) {
            pendingBatchMarkdown = markdown
            pendingBatchStage = stage
            LogHub.ui.d(
                "[KPChat/MarkdownRender] stage=${stage}_defer_until_layout " +
                    "view=${debugViewName()} ${LogFormat.preview(markdown)} " +
                    "size=${width}x$height measured=${measuredWidth}x$measuredHeight " +
                    "current=${LogFormat.id(currentMessageId)}"
            )
            val view = this
            // The posted flush asks the policy again. If it still defers, the markdown waits for
            // onSizeChanged with a positive width.
            view.post {
                view.flushPendingBatchMarkdown("${stage}_post")
            }
            return
        }
        pendingBatchMarkdown = null
        pendingBatchStage = null
        setMarkdownText(markdown)
        requestBatchMarkdownLayout(stage)
        logMeasureLater(stage, markdown.length)
    }

    /**
     * The layout request and growth callback run three times: now, on the next post, and after 80
     * ms. A height that is not final on the first pass is still picked up later.
     */
    private fun requestBatchMarkdownLayout(stage: String) {
        requestSelfAndParentsLayout()
        onContentHeightGrew?.invoke()
        val view = this
        view.post {
            view.requestSelfAndParentsLayout()
            view.onContentHeightGrew?.invoke()
            LogHub.ui.d(
                "[KPChat/MarkdownMeasure] stage=${stage}_request_layout_post " +
                    "view=${view.debugViewName()} size=${view.width}x${view.height} " +
                    "measured=${view.measuredWidth}x${view.measuredHeight} textLen=${view.text?.length ?: 0} " +
                    "lineCount=${view.lineCount} current=${LogFormat.id(view.currentMessageId)} inStreaming=${view.inStreamingMode}"
            )
        }
        view.postDelayed({
            view.requestSelfAndParentsLayout()
            view.onContentHeightGrew?.invoke()
            LogHub.ui.d(
                "[KPChat/MarkdownMeasure] stage=${stage}_request_layout_post_80ms " +
                    "view=${view.debugViewName()} size=${view.width}x${view.height} " +
                    "measured=${view.measuredWidth}x${view.measuredHeight} textLen=${view.text?.length ?: 0} " +
                    "lineCount=${view.lineCount} current=${LogFormat.id(view.currentMessageId)} inStreaming=${view.inStreamingMode}"
            )
        }, 80)
    }

    /**
     * Walks up at most four ancestors that are Views, so at most five requestLayout calls in
     * total. It stops early at the first parent that is not a View, such as the view root.
     */
    private fun requestSelfAndParentsLayout() {
        requestLayout()
        var parentView = parent
        var levels = 0
        while (parentView is View && levels < 4) {
            parentView.requestLayout()
            parentView = parentView.parent
            levels += 1
        }
    }

    /**
     * A throw from the printer is logged and swallowed, so callers still go on to update their own
     * state.
     */
    private fun stopPrintingSafely() {
        try {
            stopPrinting("(stopped）")
        } catch (t: Throwable) {
            LogHub.ui.d("stopPrinting failed: ${t.message}")
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        LogHub.ui.d(
            "[KPChat/MarkdownMeasure] stage=size_changed " +
                "view=${debugViewName()} old=${oldw}x$oldh new=${w}x$h " +
                "measured=${measuredWidth}x$measuredHeight textLen=${text?.length ?: 0} " +
                "lineCount=$lineCount current=${LogFormat.id(currentMessageId)} inStreaming=$inStreamingMode"
        )
        // Only growth notifies; shrinking or an equal height does not.
        if (h > oldh) onContentHeightGrew?.invoke()
        // A positive width is the cue to retry a deferred render; the flush checks the policy
        // itself.
        if (w > 0 && pendingBatchMarkdown != null) {
            flushPendingBatchMarkdown("size_changed")
        }
    }

    private fun flushPendingBatchMarkdown(trigger: String) {
        // Nothing happens when nothing is pending. When the policy still defers, the markdown
        // stays pending and only a log is written.
        val markdown = pendingBatchMarkdown ?: return
        if (
            BatchRenderPolicy.shouldDeferBatchRender(
                markdown = markdown,
                width = width,
                measuredWidth = measuredWidth
            )
        ) {
            LogHub.ui.d(
                "[KPChat/MarkdownRender] stage=pending_batch_wait trigger=$trigger " +
                    "view=${debugViewName()} ${LogFormat.preview(markdown)} " +
                    "size=${width}x$height measured=${measuredWidth}x$measuredHeight " +
                    "current=${LogFormat.id(currentMessageId)}"
            )
            return
        }

        // Pending state is cleared before rendering, so a size change caused by the new text finds
        // nothing to flush a second time.
        val stage = pendingBatchStage ?: "pending_batch"
        pendingBatchMarkdown = null
        pendingBatchStage = null
        LogHub.ui.d(
            "[KPChat/MarkdownRender] stage=${stage}_flush_pending trigger=$trigger " +
                "view=${debugViewName()} ${LogFormat.preview(markdown)} " +
                "size=${width}x$height measured=${measuredWidth}x$measuredHeight " +
                "current=${LogFormat.id(currentMessageId)}"
        )
        setMarkdownText(markdown)
        requestBatchMarkdownLayout("${stage}_flush")
        logMeasureLater("${stage}_flush", markdown.length)
    }

    /**
     * Reset the current rendering state.
     */
    fun reset() {
        LogHub.ui.d(
            "[KPChat/MarkdownRender] stage=reset view=${debugViewName()} " +
                "current=${LogFormat.id(currentMessageId)} inStreaming=$inStreamingMode " +
                "lastLen=${lastSnapshot.length} textLen=${text?.length ?: 0} size=${width}x$height"
        )
        // Only tracking state is cleared; the text already displayed stays until new content is
        // set.
        if (inStreamingMode) {
            stopPrintingSafely()
        }
        inStreamingMode = false
        currentMessageId = null
        lastSnapshot = ""
        pendingBatchMarkdown = null
        pendingBatchStage = null
    }

    fun setMarkdown(markdown: String) {
        LogHub.ui.d(
            "[KPChat/MarkdownRender] stage=setMarkdown_before " +
                "view=${debugViewName()} current=${LogFormat.id(currentMessageId)} " +
                "inStreaming=$inStreamingMode ${LogFormat.preview(markdown)} " +
                "size=${width}x$height measured=${measuredWidth}x$measuredHeight"
        )
        if (inStreamingMode) {
            stopPrintingSafely()
        }
        inStreamingMode = false
        currentMessageId = null
        // The markdown is recorded, but a following streaming call still starts printing from
        // scratch because inStreamingMode is now false.
        lastSnapshot = markdown
        renderBatchMarkdownWhenLayoutReady(markdown, "setMarkdown_after")
    }

    /**
     * Feed streaming markdown snapshots.
     * - If isStreaming is false, renders the final snapshot in batch.
     * - If snapshot extends the last streamed content, appends only the delta.
     * - If snapshot is not a prefix, restarts typing with the latest snapshot.
     */
    fun setStreamingMarkdown(snapshot: String, isStreaming: Boolean, messageId: String) {
        LogHub.ui.d(
            "[KPChat/MarkdownRender] stage=stream_input view=${debugViewName()} " +
                "id=${LogFormat.id(messageId)} current=${LogFormat.id(currentMessageId)} " +
                "isStreaming=$isStreaming inStreaming=$inStreamingMode lastLen=${lastSnapshot.length} " +
                "${LogFormat.preview(snapshot)} size=${width}x$height"
        )
        // A null current id, after reset or setMarkdown, adopts the new id without a reset; only a
        // switch between two ids resets.
        if (currentMessageId != null && currentMessageId != messageId) {
            LogHub.ui.d(
                "[KPChat/MarkdownRender] stage=stream_reset_for_message_change " +
                    "view=${debugViewName()} from=${LogFormat.id(currentMessageId)} to=${LogFormat.id(messageId)}"
            )
            reset()
        }
        currentMessageId = messageId

        // The final snapshot stops any typing and is rendered whole through the same deferral path
        // as setMarkdown.
        if (!isStreaming) {
            if (inStreamingMode) {
                stopPrintingSafely()
            }
            inStreamingMode = false
            lastSnapshot = snapshot
            renderBatchMarkdownWhenLayoutReady(snapshot, "stream_final_batch")
            return
        }

        // Content the policy marks as batch-only is rendered whole even mid-stream. Because
        // inStreamingMode becomes false, the next plain snapshot restarts typing from its
        // beginning.
        if (BatchRenderPolicy.hasBatchOnlyContent(snapshot)) {
            if (inStreamingMode) {
                stopPrintingSafely()
            }
            inStreamingMode = false
            lastSnapshot = snapshot
            renderBatchMarkdownWhenLayoutReady(snapshot, "stream_fallback_batch")
            return
        }

        // For the first typed snapshot, any deferred whole render is dropped so a later flush
        // cannot overwrite the typed output.
        if (!inStreamingMode) {
            inStreamingMode = true
            lastSnapshot = snapshot
            pendingBatchMarkdown = null
            pendingBatchStage = null
            startPrinting(snapshot)
            logMeasureLater("stream_start_printing", snapshot.length)
            return
        }

        // Repeated identical snapshots are ignored.
        if (snapshot == lastSnapshot) return

        // Example: lastSnapshot "Hel" and snapshot "Hello" give the delta "lo", which is appended
        // without retyping "Hel".
        if (snapshot.startsWith(lastSnapshot)) {
            val delta = snapshot.substring(lastSnapshot.length)
            lastSnapshot = snapshot
            if (delta.isNotEmpty()) {
                LogHub.ui.d(
                    "[KPChat/MarkdownRender] stage=stream_append view=${debugViewName()} " +
                        "id=${LogFormat.id(messageId)} deltaLen=${delta.length} totalLen=${snapshot.length}"
                )
                appendPrinting(delta)
                logMeasureLater("stream_append", snapshot.length)
            }
        } else {
            // Snapshot no longer extends the previous one, restart typing.
            LogHub.ui.d("streaming snapshot prefix mismatch, restart printing for $messageId")
            // Example: "Hello" followed by "Help" is not a prefix match, so typing stops and
            // restarts with the full "Help".
            stopPrintingSafely()
            lastSnapshot = snapshot
            startPrinting(snapshot)
            logMeasureLater("stream_restart_printing", snapshot.length)
        }
    }

    /**
     * Returns the resource entry name of the view id, or the numeric id as text when the lookup
     * throws, as it does for a view without an id.
     */
    private fun debugViewName(): String {
        val idText = id.toString()
        return runCatching { resources.getResourceEntryName(id) }.getOrNull() ?: idText
    }

    /**
     * Passes touch handling straight to the parent class unchanged.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return super.onTouchEvent(event)
    }

    /**
     * Convenience to set typing speed and chunk size of the printer.
     */
    fun setStreamingParams(speedMs: Int, chunkSize: Int) {
        // Delegates to the printer's setPrintParams.
        this.setPrintParams(speedMs, chunkSize)
    }
}
