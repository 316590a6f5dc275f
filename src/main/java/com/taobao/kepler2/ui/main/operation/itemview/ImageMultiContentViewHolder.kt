/*
 * Shows an image sized by an aspect ratio parsed from the model's imageSize text, followed by
 * key-value rows inflated from op_kv_item. The ratio is applied in a posted runnable because the
 * ImageView's width is known only after layout; applyAspectRatio then derives the height from that
 * width. onBind keeps no change key, so every bind reloads the image and rebuilds all the rows.
 */
package com.taobao.kepler2.ui.main.operation.itemview

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.image.request.ImageLoader2
import app.operation.item.ImageMultiContentModel
import app.operation.item.KvHintModel
import com.taobao.kepler.R
import com.taobao.kepler2.ui.main.operation.CustomViewHolder
import operation.ItemViewFactory

class ImageMultiContentViewHolder(val mItemView: View) : CustomViewHolder<ImageMultiContentModel>(mItemView) {

    companion object {
        const val TAG = "ImageMultiContentView"

        val CREATER = object : ItemViewFactory<ImageMultiContentModel> {
            override fun getLayoutId() = R.layout.op_image_multi_content
            override fun createViewHolder(parent: View) = ImageMultiContentViewHolder(parent)
            override fun getViewType() = ItemType.IMAGE_MULTI_CONTENT.value
        }

        /**
         * 应用宽高比到 ImageView
         */
        private fun applyAspectRatio(imageView: ImageView, aspectRatio: Float) {
            val width = imageView.width
            // If the width is still 0 when the runnable runs, the height is left unchanged.
            if (width > 0) {
                // 根据宽度和宽高比计算高度
                val height = (width * aspectRatio).toInt()

                // 更新布局参数
                val layoutParams = imageView.layoutParams
                // For example, a ratio of 0.5 and a width of 1080 give a height of 540.
                layoutParams.height = height
                imageView.layoutParams = layoutParams
            }
        }
    }

    private var imageView: ImageView? = null
    private var contentContainer: LinearLayout? = null

    override fun initView() {
        imageView = mItemView.findViewById(R.ViewId.op_image)
        contentContainer = mItemView.findViewById(R.ViewId.op_content_container)
    }

    override fun onBind(data: ImageMultiContentModel) {
        // 设置图片
        imageView?.let { iv ->
            if (!data.imageSize.isNullOrEmpty()) {
                try {
                    // 解析图片尺寸 "宽x高"
                    val parts = data.imageSize.split("x", "X", "×", "*")
                    // For example, "750x375" splits into "750" and "375", giving a ratio of 0.5.
                    // Text that does not split into exactly two numbers leaves the current height
                    // as it is.
                    if (parts.size == 2) {
                        val imgWidth = parts[0].trim().toFloatOrNull()
                        val imgHeight = parts[1].trim().toFloatOrNull()
                        // imgWidth > 0 prevents division by zero. A height of 0 still passes,
                        // giving a ratio of 0 and a collapsed view.
                        if (imgWidth != null && imgHeight != null && imgWidth > 0) {
                            // 计算宽高比（高/宽）
                            val aspectRatio = imgHeight / imgWidth

                            // 在下一帧设置宽高比，确保 ImageView 已经完成布局
                            iv.post {
                                applyAspectRatio(iv, aspectRatio)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // The image is cleared before loading, so an empty or null URL leaves no image from an
            // earlier bind.
            iv.setImageDrawable(null)
            if (!data.imageUrl.isNullOrEmpty()) {
                ImageLoader2.with(mItemView.context)
                    .url(data.imageUrl)
                    .into(iv)
            }
        }

        // 设置键值对内容
        contentContainer?.removeAllViews()
        // The container was emptied above, so the rows match this bind's values only. A null
        // values list leaves no rows.
        data.values?.forEach { item ->
            addKeyValueRow(item)
        }
    }

    /**
     * 添加键值对行
     */
    private fun addKeyValueRow(item: KvHintModel) {
        // Inflating against contentContainer gives the row matching layout params, while
        // attachToRoot false defers the attach to the addView call below.
        val itemView = LayoutInflater.from(mItemView.context)
            .inflate(R.layout.op_kv_item, contentContainer, false)

        val keyView = itemView.findViewById<TextView>(R.ViewId.kv_key)
        val valueView = itemView.findViewById<TextView>(R.ViewId.kv_value)

        keyView.text = item.key
        valueView.text = item.value

        contentContainer?.addView(itemView)
    }
}
