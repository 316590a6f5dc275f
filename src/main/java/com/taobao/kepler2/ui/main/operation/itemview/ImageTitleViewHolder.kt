/*
 * Binds a title, a subtitle and an image whose height follows a "width x height" string in the
 * model. onBind sets the texts, clears the old image, parses the size string into a height/width
 * ratio and posts resizeAndLoadImage to the icon. That method reads the parent's width, sets the
 * icon height and only then starts loading the URL. When the URL is empty, the size string is
 * missing, or it does not parse into two numbers with a positive width, the icon stays cleared and
 * nothing is loaded.
 */
package com.taobao.kepler2.ui.main.operation.itemview

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.image.request.ImageLoader2
import app.operation.item.ImageTitleComponentModel
import com.taobao.kepler.R
import com.taobao.kepler2.ui.main.operation.CustomViewHolder
import operation.ItemViewFactory

class ImageTitleViewHolder(val mItemView: View) :
    CustomViewHolder<ImageTitleComponentModel>(mItemView) {
 
    companion object {
        const val TAG = "ImageTitleView"
        /**
         * The View handed to createViewHolder becomes the holder's item view, and the view type
         * and layout id pair this holder with op_image_title.
         */
        val CREATER = object : ItemViewFactory<ImageTitleComponentModel> {
            override fun createViewHolder(parent : View): CustomViewHolder<ImageTitleComponentModel> {
                return ImageTitleViewHolder(parent)
            }

            override fun getViewType(): Int {
                return ItemType.IMAGE_TITLE_COMPONENT.value
            }

            override fun getLayoutId(): Int {
                return R.layout.op_image_title
            }
        }

        
        /**
         * Example: a parent 1080 wide with 32 padding on each side gives 1016, and integer halving
         * gives 508. A marginEnd of 8 leaves 500, and a ratio of 0.75 sets the height to 375.
         */
        private fun resizeAndLoadImage(
            imageIcon: ImageView,
            ratio: Float, // Calculated as: height/width
            holder: ImageTitleViewHolder,
            imageUrl: String
        ) {
            // Without a View parent there is no width to measure, so neither the resize nor the
            // load happens.
            val parent = imageIcon.parent as? View ?: return
            
            // Available width: parent width minus the parent's horizontal padding
            val parentWidth = parent.width - parent.paddingStart - parent.paddingEnd
            
            val layoutParams = imageIcon.layoutParams as? ViewGroup.MarginLayoutParams
            val marginEnd = layoutParams?.marginEnd ?: 0
            
            // (Half available width - marginEnd) * ratio = calculated height
            val calculatedHeight = ((parentWidth / 2 - marginEnd) * ratio).toInt()
            
            // Set ImageView height to calculated height
            imageIcon.layoutParams = imageIcon.layoutParams.apply {
                height = calculatedHeight
            }
            
            // Load image after size is set
            ImageLoader2.with(holder.mItemView.context)
                .url(imageUrl)
                .into(imageIcon)
            
        }
    }

    private var imageIcon: ImageView? = null
    private var mainTitle: TextView? = null
    private var subTitle: TextView? = null

    override fun initView() {
        imageIcon = mItemView.findViewById(R.id.op_image_title_icon)
        mainTitle = mItemView.findViewById(R.id.op_image_title_main)
        subTitle = mItemView.findViewById(R.id.op_image_title_sub)
    }

    override fun onBind(data: ImageTitleComponentModel) {

        mainTitle?.text = data.title
        subTitle?.text = data.subTitle
        
        // imageSize 格式：宽x高，图片高度 = (父视图可用宽度 / 2 - marginEnd) * 高/宽

        imageIcon?.setImageDrawable(null)
        val imageUrl = data.imageUrl
        if (imageUrl != null && imageUrl.isNotEmpty()) {
            val imageView = imageIcon ?: return
            val imageSize = data.imageSize
            if (imageSize != null && imageSize.isNotEmpty()) {
                try {
                    // 解析格式 "宽x高"
                    val separators = arrayOf("x", "X", "×", "*")
                    // "400x300" splits into two parts, while a string such as "1x2x3" gives three
                    // parts and is ignored.
                    var sizeParts = imageSize.split(*separators)
                    if (sizeParts.size == 2) {
                        val width = sizeParts[0].trim().toFloatOrNull()
                        val height = sizeParts[1].trim().toFloatOrNull()
                        // A positive width keeps the division finite; the height is not
                        // range-checked, so zero or negative values pass through to the ratio.
                        if (width != null && height != null && width > 0) {
                            // 计算比例：height/width
                            val ratio = height / width
                            val view = imageView
                            val holderRef = this@ImageTitleViewHolder
                            // The posted block runs later on the UI thread, after onBind returns,
                            // so the parent's width is read then rather than during binding.
                            view.post {
                                resizeAndLoadImage(view, ratio, holderRef, imageUrl)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
