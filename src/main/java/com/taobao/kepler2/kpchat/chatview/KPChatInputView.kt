/*
 * Holds a text field and one button that acts as send or stop. The generating and hasText flags
 * decide how the button looks in applySendButtonState, and generating takes precedence. Sending
 * starts from a button tap or the keyboard's send action. triggerSend then trims the text, ignores
 * blank input, hides the keyboard, calls onSend and clears the field. While generating, the button
 * calls onStop instead and the keyboard's send action is ignored. The caller must call
 * setGenerating as a reply starts and ends, because the view never changes that flag itself.
 */
package com.taobao.kepler2.kpchat.chatview

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import com.taobao.kepler.R

/**
 * 消息输入框。
 */
class KPChatInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var onSend: ((String) -> Unit)? = null
    var onStop: (() -> Unit)? = null

    private val editText: EditText
    private val sendButton: ImageView
    /**
     * Set only through setGenerating.
     */
    private var generating = false
    /**
     * Tracks whether the trimmed text is non-empty, and is updated only in afterTextChanged.
     */
    private var hasText = false

    init {
        setBackgroundResource(R.color.kpchat_input_background)
        LayoutInflater.from(context).inflate(R.layout.kpchat_view_input, this, true)
        editText = findViewById<EditText>(R.id.kpchat_input_edit)!!
        sendButton = findViewById<ImageView>(R.id.kpchat_input_send)!!
        sendButton.setOnClickListener {
            if (generating) {
                onStop?.invoke()
            } else {
                triggerSend()
            }
        }
        editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND && !generating) {
                triggerSend()
                return@setOnEditorActionListener true
            }
            false
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Whitespace-only input counts as empty, so "  " gives false.
                val now = !s?.toString()?.trim().isNullOrEmpty()
                // The button is restyled only when the flag flips, not on every keystroke.
                if (now != hasText) {
                    hasText = now
                    applySendButtonState()
                }
            }
        })
        // At start the field is empty and nothing is generating, so the button shows its disabled
        // look. It stays clickable, and triggerSend returns early on empty text.
        applySendButtonState()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        editText.isEnabled = enabled
        sendButton.isEnabled = enabled
        // A disabled input is drawn at half opacity.
        alpha = if (enabled) 1f else 0.5f
    }

    fun setGenerating(value: Boolean) {
        if (generating == value) return
        generating = value
        applySendButtonState()
    }

    fun clearText() {
        editText.setText("")
    }

    private fun hideKeyboard() {
        editText.clearFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    private fun applySendButtonState() {
        when {
            // This case comes first so the stop look wins even when the field holds text.
            generating -> {
                sendButton.setBackgroundResource(R.drawable.kpchat_bg_send_button_stop)
                sendButton.setImageResource(R.drawable.kpchat_ic_stop)
                sendButton.contentDescription = context.getString(R.string.kpchat_stop_generating)
            }
            hasText -> {
                sendButton.setBackgroundResource(R.drawable.kpchat_bg_send_button)
                sendButton.setImageResource(R.drawable.kpchat_ic_arrow_up)
                sendButton.contentDescription = context.getString(R.string.kpchat_send)
            }
            else -> {
                sendButton.setBackgroundResource(R.drawable.kpchat_bg_send_button_disabled)
                sendButton.setImageResource(R.drawable.kpchat_ic_arrow_up)
                sendButton.contentDescription = context.getString(R.string.kpchat_send)
            }
        }
    }

    private fun triggerSend() {
        // Null text becomes "", which the next line rejects.
        val text = editText.text?.toString()?.trim().orEmpty()
        if (text.isEmpty()) return
        hideKeyboard()
        onSend?.invoke(text)
        // Clearing after onSend fires afterTextChanged, which sets hasText to false and restyles
        // the button.
        clearText()
    }
}
