/*
 * Shows a popup by setting the hosting Activity's pending window transition to a bottom-in
 * animation rather than animating the view itself. Dismissal and the isAnimating state are handed
 * to a BottomSlideAnimation delegate. Show and hide durations come from PopUxConfig.
 */
package app.animation2

import android.app.Activity
import android.app.ActivityGroup
import android.view.View
import android.view.WindowManager
import no.AnimResources
import popup.PopUxConfig
import ro.AnimationListener
import ro.PopupAnimator

class BottomInAnimator : PopupAnimator {
    private val delegate = BottomSlideAnimation()
    override val propertyName: String?
        get() = null

    override fun show(targetView: View, parent: View?, listener: AnimationListener?) {
        show(targetView, parent, listener, showDurationInMills().toInt())
    }

    override fun show(targetView: View, parent: View?, listener: AnimationListener?, millis: Int) {
        // Start and finish are reported back to back with null arguments, so nothing here waits
        // for the window transition to end.
        listener?.onAnimationStart(
            null
        )
        (targetView.context as? Activity)?.overridePendingTransition(
            AnimResources.mega_anim_bottom_in,
            0
        )
        // The window is dimmed at half strength only when the view's context is an ActivityGroup;
        // the Activity cast still succeeds because ActivityGroup extends Activity.
        if (targetView.getContext() is ActivityGroup) {
            (targetView.context as? Activity)?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            (targetView.context as? Activity)?.window?.setDimAmount(0.5f)
        }
        listener?.onAnimationFinished(
            null
        )
    }

    /**
     * Dismissal goes through the delegate, so isAnimating reflects only the dismiss animation.
     */
    override fun dismiss(targetView: View, listener: AnimationListener?) {
        delegate.dismiss(targetView,listener)
    }

    override fun animationKey(): String {
        return "actTransBottomInOut"
    }

    override fun isAnimating(): Boolean {
        return delegate.isAnimating
    }

    override fun showDurationInMills(): Long {
        return PopUxConfig.getShowDuration().toLong()
    }

    override fun dismissDurationInMills(): Long {
        return PopUxConfig.getHideDuration().toLong()
    }
}
