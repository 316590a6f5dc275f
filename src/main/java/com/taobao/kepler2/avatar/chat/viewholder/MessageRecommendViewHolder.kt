/*
 * Shows a fixed block of suggested questions in a chat message row and sends taps on them to the
 * message event bus. Binding fills the container once: first a header row with a centered prompt
 * between two divider lines, then one guide button for each question text. A button given no
 * listener of its own publishes its text as a guide-button-click event from a coroutine on the IO
 * dispatcher. The companion factory links this holder to its layout so the list can create it.
 */
package com.taobao.kepler2.avatar.chat.viewholder

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.chat.storage.MessageItem
import app.chat.storage.ViewHolderFactory
import com.taobao.kepler.R
import com.taobao.kepler2.avatar.chat.CustomViewHolder
import com.taobao.kepler2.avatar.socket.EventTypeEnum
import com.taobao.kepler2.avatar.socket.MessageEventBus
import com.taobao.kepler2.avatar.socket.MessageEventModel
import com.taobao.kepler2.avatar.view.GuideButtonView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class MessageRecommendViewHolder(itemView: View) : CustomViewHolder(itemView) {

    /**
     * SupervisorJob stops one failed send from cancelling the whole scope, so later taps can still
     * launch sends.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    var guideButtonsContainer: LinearLayout? = null

    override fun initView() {
        super.initView()
        // If the layout has no view with this id, this stays null and every add method below then
        // does nothing.
        guideButtonsContainer = itemView.findViewById(R.id.guide_buttons_container)
    }

    override fun onBind(data: MessageItem) {
        super.onBind(data)

        // A reused holder keeps its added children, so binding again adds nothing once the
        // container has content. A null container counts as empty, but the add calls then do
        // nothing anyway.
        if ((guideButtonsContainer?.childCount ?: 0) > 0) {
            // 已添加
            return
        }
        // 固定的推荐问题
        val content = listOf("查看大盘分析。", "有哪些好的模版？", "近一周有哪些表现很好的创意？")
        addGuideButtons(content)
    }

    /**
     * 添加单个引导按钮
     * @param buttonText 按钮显示文本
     * @param onClickListener 点击事件监听器
     */
    fun addGuideButton(
        buttonText: String,
        onClickListener: View.OnClickListener? = null
    ) {
        guideButtonsContainer?.let { container ->
            val density = container.context.resources.displayMetrics.density
            // 12 dp is converted to pixels and cut down to a whole number: at density 2.625 the
            // product is 31.5, which is stored as 31.
            val marginBottom = (12 * density).toInt()

            val button = GuideButtonView(container.context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    bottomMargin = marginBottom
                }
                setText(buttonText)

                // 默认发送按钮当前显示的文本
                val finalClickListener = onClickListener ?: View.OnClickListener { view ->
                    sendGuideButtonClick(view, getText())
                }

                setOnClickListener { view ->
                    finalClickListener.onClick(view)
                }
            }
            container.addView(button)
        }
    }

    fun addGuideButtons(buttonTexts: List<String>) {
        // The header goes in first, but it is inserted at index 0, so it would sit above the
        // buttons in either order.
        addPromptHeader()
        buttonTexts.forEach { buttonText ->
            addGuideButton(buttonText)
        }
    }

    fun addPromptHeader() {
        guideButtonsContainer?.let { container ->
            val context = itemView.context
            val density = context.resources.displayMetrics.density
            val marginBottom = (16 * density).toInt()
            val lineSpacing = (12 * density).toInt()
            // This makes a 1 dp divider. At densities below 1, cutting the product to a whole
            // number gives 0 px, so the lines do not show.
            val lineHeight = (1 * density).toInt()

            val headerLayout = LinearLayout(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    bottomMargin = marginBottom
                }
                orientation = LinearLayout.HORIZONTAL
                gravity = android.view.Gravity.CENTER_VERTICAL
            }

            val leftLine = View(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    0,
                    lineHeight
                ).apply {
                    // Both lines have zero width and weight 1, so they split the space left by the
                    // prompt equally and keep it centered.
                    weight = 1f
                    marginEnd = lineSpacing
                }
                setBackgroundColor(ContextCompat.getColor(context, R.color.avatar_text_fifth))
            }

            val promptText = TextView(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                text = "你好！可以和我聊聊以下话题"
                setTextColor(ContextCompat.getColor(context, R.color.avatar_text_third))
                textSize = 14f
            }

            val rightLine = View(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    0,
                    lineHeight
                ).apply {
                    weight = 1f
                    marginStart = lineSpacing
                }
                setBackgroundColor(ContextCompat.getColor(context, R.color.avatar_text_fifth))
            }

            headerLayout.addView(leftLine)
            headerLayout.addView(promptText)
            headerLayout.addView(rightLine)

            container.addView(headerLayout, 0)
        }
    }

    private fun sendGuideButtonClick(view: View, content: String) {
        Log.i(TAG, "[AVATAR_PLAY][SEND] addGuideButton: $content")
        // The send runs on the IO dispatcher away from the tapping thread. The log line above runs
        // first, on that thread.
        coroutineScope.launch {
            MessageEventBus.sendMessage(
                MessageEventModel(
                    content = content,
                    messageType = EventTypeEnum.GUIDE_BUTTON_CLICK
                )
            )
        }
    }

    companion object {
        val TAG = "MessageRecommendViewHolder"
        /**
         * Links the holder's constructor to its layout id, so a holder is built around the view
         * inflated from that layout.
         */
        val CREATOR: ViewHolderFactory<MessageRecommendViewHolder> =
            object : ViewHolderFactory<MessageRecommendViewHolder> {
                override fun createViewHolder(itemView: View): MessageRecommendViewHolder {
                    return MessageRecommendViewHolder(itemView)
                }

                override fun getLayoutId(): Int {
                    return R.layout.avatar_message_recommand_question_layout
                }
            }
    }
}
