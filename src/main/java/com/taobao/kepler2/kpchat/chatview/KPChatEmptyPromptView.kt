/*
 * Shows an empty-chat screen with a title row, a subtitle, a pilot entry and three prompt cards,
 * and wires their taps to callbacks. A tap on the pilot entry calls onTap. A tap on a prompt card
 * passes that card's resolved string to onPromptTap. The entry animation needs two calls in order:
 * prepareForEnterAnimation hides and lowers every item, then playEnterAnimation fades and slides
 * them back with staggered delays. If the system has animators turned off, the items jump straight
 * to their final state.
 */
package com.taobao.kepler2.kpchat.chatview

import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import com.taobao.kepler.R

class KPChatEmptyPromptView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var onPromptTap: ((text: String) -> Unit)? = null
    var onTap: (() -> Unit)? = null

    /**
     * The lookup is lazy so it runs only after init has inflated the layout. The list order must
     * match the delays array in playEnterAnimation index by index.
     */
    private val enterAnimationItems by lazy {
        listOf<View>(
            findViewById<View>(R.id.kpchat_empty_prompt_title_row)!!,
            findViewById<View>(R.id.kpchat_empty_prompt_subtitle)!!,
            findViewById<View>(R.id.kpchat_empty_prompt_pilot)!!,
            findViewById<View>(R.id.kpchat_empty_prompt_potential)!!,
            findViewById<View>(R.id.kpchat_empty_prompt_daily)!!,
            findViewById<View>(R.id.kpchat_empty_prompt_diagnosis)!!
        )
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.kpchat_view_empty_prompt, this, true)
        findViewById<View>(R.id.kpchat_empty_prompt_pilot)!!.setOnClickListener {
            onTap?.invoke()
        }
        bindPrompt(R.id.kpchat_empty_prompt_potential, R.string.kpchat_empty_prompt_potential_text)
        bindPrompt(R.id.kpchat_empty_prompt_daily, R.string.kpchat_empty_prompt_daily_text)
        bindPrompt(R.id.kpchat_empty_prompt_diagnosis, R.string.kpchat_empty_prompt_diagnosis_text)
    }

    fun prepareForEnterAnimation() {
        // For example, 36 dp at a density of 3.0 gives 108 px of downward offset.
        val translation = dp(ENTER_TRANSLATION_DP)
        enterAnimationItems.forEach { item ->
            item.animate().cancel()
            item.alpha = 0f
            item.translationY = translation
        }
    }

    fun playEnterAnimation() {
        // If the end state were not applied here, items hidden by prepareForEnterAnimation would
        // stay invisible.
        if (!areAnimatorsEnabled()) {
            showEnterAnimationEndState()
            return
        }

        // The title row and subtitle start together, then each later item starts 140 ms after the
        // one before. The array must have as many entries as enterAnimationItems, or delays[index]
        // throws.
        val delays = longArrayOf(0L, 0L, 160L, 300L, 440L, 580L)
        enterAnimationItems.forEachIndexed { index, item ->
            item.animate().cancel()
            item.animate()
                .alpha(1f)
                .translationY(0f)
                .setStartDelay(delays[index])
                .setDuration(ENTER_DURATION_MS)
                .setInterpolator(DecelerateInterpolator())
                .start()
        }
    }

    private fun showEnterAnimationEndState() {
        enterAnimationItems.forEach { item ->
            item.animate().cancel()
            item.alpha = 1f
            item.translationY = 0f
        }
    }

    private fun areAnimatorsEnabled(): Boolean {
        // ValueAnimator.areAnimatorsEnabled exists only from API 26, so older devices always count
        // as enabled.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || ValueAnimator.areAnimatorsEnabled()
    }

    private fun bindPrompt(id: Int, textResId: Int) {
        findViewById<View>(id)!!.setOnClickListener {
            // The string is resolved at tap time, so it follows the current configuration.
            onPromptTap?.invoke(context.getString(textResId))
        }
    }

    private fun dp(value: Float): Float = value * resources.displayMetrics.density

    companion object {
        private const val ENTER_DURATION_MS = 620L
        private const val ENTER_TRANSLATION_DP = 36f
    }
}
