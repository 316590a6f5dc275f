/*
 * Reads the overlay dim colour resource as a colour int through the given context.
 */
package fx

import android.content.Context
import androidx.core.content.ContextCompat
import com.taobao.kepler.R

/**
 * KPChat 浮层（抽屉、弹层）背后的遮罩颜色。
 */
object OverlayDims {
    fun overlayDim(context: Context): Int = ContextCompat.getColor(context, R.color.kpchat_overlay_dim)
}
