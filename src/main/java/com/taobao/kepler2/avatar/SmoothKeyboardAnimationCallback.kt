package com.taobao.kepler2.avatar

import android.view.View
import android.widget.EditText
import android.widget.ScrollView
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Follows the keyboard's animation frame by frame: the input moves with the keyboard's top and,
 * when the animation ends, the scroll view scrolls to its end so the last text stays in sight.
 */
class SmoothKeyboardAnimationCallback(
    private val rootView: View,
    private val editText: EditText,
    private val scrollView: ScrollView
) : WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_STOP) {

    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: MutableList<WindowInsetsAnimationCompat>
    ): WindowInsetsCompat {
        val ime = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        // The root's bottom padding already holds the keyboard's end height; the input is drawn
        // where the keyboard's top is now.
        editText.translationY = (rootView.paddingBottom - maxOf(ime, bars)).toFloat()
        return insets
    }

    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        editText.translationY = 0f
        scrollView.post { scrollView.fullScroll(View.FOCUS_DOWN) }
    }
}
