/*
 * Gives a view a rounded-rectangle outline of fixed radius that spans its current width and
 * height, which shapes its shadow.
 */
package com.taobao.kepler2.kpchat.chatview

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * 圆角轮廓 provider
 */
internal class CornerOutlineProvider(private val radius: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}
