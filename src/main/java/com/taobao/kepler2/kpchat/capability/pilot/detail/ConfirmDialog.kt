/*
 * Wraps AlertDialog.Builder in a builder that collects text, cancelability and a positive
 * callback, then applies them all in one show call. Only negative and positive buttons are
 * offered. The outer class cannot be instantiated and only scopes the builder.
 */
package com.taobao.kepler2.kpchat.capability.pilot.detail

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * 确认弹窗：标题、正文、取消与确认按钮（确认按钮可着色）。
 */
class ConfirmDialog private constructor() {

    class Builder(private val context: Context) {
        private var title: String? = null
        private var message: String? = null
        private var negativeText: String? = null
        private var positiveText: String? = null
        private var positiveColor: Int? = null
        private var onPositive: (() -> Unit)? = null
        /**
         * Defaults to true, so back presses and outside taps close the dialog unless this is
         * turned off.
         */
        private var cancelable = true

        fun setTitle(title: String) = apply { this.title = title }
        fun setMessage(message: String) = apply { this.message = message }
        fun setNegativeButton(text: String) = apply { negativeText = text }
        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        fun setPositiveButton(text: String, color: Int? = null, onClick: (() -> Unit)? = null) = apply {
            positiveText = text
            positiveColor = color
            onPositive = onClick
        }

        fun show(): AlertDialog {
            val builder = AlertDialog.Builder(context).setCancelable(cancelable)
            title?.let { builder.setTitle(it) }
            message?.let { builder.setMessage(it) }
            // The negative button has no listener, so tapping it only dismisses the dialog.
            negativeText?.let { builder.setNegativeButton(it, null) }
            // onPositive is read at click time, so when it is null the button just dismisses.
            positiveText?.let { builder.setPositiveButton(it) { _, _ -> onPositive?.invoke() } }
            val dialog = builder.show()
            // Buttons exist only after show, so colouring has to follow it. getButton can return
            // null when no positive text was set.
            positiveColor?.let { dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(it) }
            return dialog
        }
    }
}
