/*
 * Declares what a pop animator offers: showing and dismissing a target view with an optional
 * listener, a key and property name, its animating state and both durations.
 */
package ro

import android.view.View

/**
 * Shows and hides a pop view with an animation.
 */
interface PopupAnimator {
    val propertyName: String?

    fun show(targetView: View, parent: View?, listener: AnimationListener?)

    fun show(targetView: View, parent: View?, listener: AnimationListener?, millis: Int)

    fun dismiss(targetView: View, listener: AnimationListener?)

    fun animationKey(): String

    fun isAnimating(): Boolean

    fun showDurationInMills(): Long

    fun dismissDurationInMills(): Long
}
