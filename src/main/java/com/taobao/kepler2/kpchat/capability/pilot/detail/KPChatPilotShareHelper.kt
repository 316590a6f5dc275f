/*
 * Draws a laid-out view into a bitmap under a white header band that holds a title, then saves the
 * bitmap to the media store and opens the system share chooser for it. The plan-card overload can
 * hide some children and crop the result. It calls the base renderer and works out the same 48dp
 * header height, so the crop height lines up with where the body starts.
 */
package com.taobao.kepler2.kpchat.capability.pilot.detail

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.FragmentActivity
import fx.LogHub

/**
 * 详情长图：把内容区画成一张带标题的图片，再交给系统分享。
 */
object KPChatPilotShareHelper {

    fun generateShareImage(content: View, title: String): Bitmap? {
        // A view that is not yet measured or laid out has zero size, and Bitmap.createBitmap would
        // throw on it, so no image is returned.
        if (content.width <= 0 || content.height <= 0) return null
        val density = content.resources.displayMetrics.density
        // Header height in pixels. At density 3 it is 144px, and the title baseline sits at 65% of
        // it, about 93px.
        val header = (48 * density).toInt()
        return try {
            Bitmap.createBitmap(content.width, content.height + header, Bitmap.Config.ARGB_8888).also { bitmap ->
                val canvas = Canvas(bitmap)
                canvas.drawColor(Color.WHITE)
                val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = Color.BLACK
                    textSize = 18 * density
                }
                canvas.drawText(title, 16 * density, header * 0.65f, paint)
                // Shifting the canvas down makes the content draw below the header instead of over
                // it.
                canvas.translate(0f, header.toFloat())
                content.draw(canvas)
            }
        } catch (e: OutOfMemoryError) {
            LogHub.pilot.e("[KPChat/Pilot/Share] long image too large", e)
            null
        }
    }

    /** The plan card as a long image: [excludeViews] hidden while drawing, cut at [bodyContentHeightPx] when given. */
    fun generateShareImage(sourceView: View, planName: String, excludeViews: List<View>, bodyContentHeightPx: Int?): Bitmap? {
        // Each view's visibility is saved by index, so the finally block gives every view its own
        // value back even if drawing throws.
        val visibilities = excludeViews.map { it.visibility }
        // INVISIBLE keeps the layout space, so the other children stay where they are in the
        // image.
        excludeViews.forEach { it.visibility = View.INVISIBLE }
        val full = try {
            generateShareImage(sourceView, planName)
        } finally {
            excludeViews.forEachIndexed { i, v -> v.visibility = visibilities[i] }
        }
        val header = (48 * sourceView.resources.displayMetrics.density).toInt()
        // With no body height, the full image is returned uncropped.
        val height = bodyContentHeightPx?.plus(header) ?: return full
        // Crops only when the wanted height is shorter than the image. For example, a body of
        // 800px plus a 144px header, against a 1200px image, gives a 944px crop. A taller request
        // returns the full image.
        return full?.takeIf { height < it.height }?.let { Bitmap.createBitmap(it, 0, 0, it.width, height) } ?: full
    }

    fun presentShareSheet(activity: FragmentActivity, bitmap: Bitmap) {
        @Suppress("DEPRECATION")
        val uri = MediaStore.Images.Media.insertImage(activity.contentResolver, bitmap, "pilot_detail", null)
        if (uri == null) {
            LogHub.pilot.e("[KPChat/Pilot/Share] could not store the long image")
            return
        }
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "image/*"
            putExtra(Intent.EXTRA_STREAM, android.net.Uri.parse(uri))
            // Lets the chosen target app read the saved image through the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        activity.startActivity(Intent.createChooser(send, null))
    }
}
