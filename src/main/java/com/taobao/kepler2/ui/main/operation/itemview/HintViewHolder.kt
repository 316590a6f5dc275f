/*
 * Shows a hint card with a description line, Markdown content and an optional image. initView
 * configures the Markdown view once, with a style and a HintLinkListener, so onBind only has to
 * set the text. onBind skips all work when the description, content and image URL match the last
 * bound key. HintLinkListener returns false from both click callbacks that return a value and does
 * nothing visible in the others.
 */
package com.taobao.kepler2.ui.main.operation.itemview

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.image.request.ImageLoader2
import app.operation.item.HintModel
import com.fluid.afm.markdown.html.SpanTextClickableSpan
import com.fluid.afm.markdown.widget.PrinterMarkDownTextView
import com.fluid.afm.styles.MarkdownStyles
import com.fluid.afm.styles.TitleStyle
import com.taobao.kepler.R
import com.taobao.kepler2.ui.main.operation.CustomViewHolder
import listener.MarkdownListener as MarkdownLinkListener
import operation.ItemViewFactory
import exposure.ExposureModel as SpmBehaviorModel

class HintViewHolder(val mItemView: View) : CustomViewHolder<HintModel>(mItemView) {
    companion object {
        const val TAG = "HintView"

        val CREATER = object : ItemViewFactory<HintModel> {
            override fun getLayoutId(): Int {
                return R.layout.op_hint
            }

            override fun createViewHolder(parent: View): CustomViewHolder<HintModel> {
                return HintViewHolder(parent)
            }

            override fun getViewType(): Int {
                return ItemType.HINT.value
            }

        }
    }

    private var imageView: ImageView? = null
    private var titleView: TextView? = null
    private var contentView: PrinterMarkDownTextView? = null

    private var lastKey: String? = null

    override fun initView() {
        imageView = mItemView.findViewById(R.id.op_hint_image)
        titleView = mItemView.findViewById(R.ViewId.op_hint_title)
        contentView = mItemView.findViewById(R.ViewId.op_hint_content)

        val markDownStyle = MarkdownStyles.getDefaultStyles()
        val title = TitleStyle.create(1.5f)
        // Only the entry at index 0 gets the 1.5 title style; every other entry keeps the default
        // styles.
        markDownStyle.setTitleStyle(0, title)
        // This runs once per holder rather than on every bind, so the style and the listener are
        // set a single time.
        contentView?.init(markDownStyle, HintLinkListener())
    }

    override fun onBind(data: HintModel) {
        val currentKey = buildKey(data)
        // The content is identical to the last bind, so the views already show it.
        if (lastKey == currentKey) {
            return
        }
        lastKey = currentKey

        titleView?.text = data.desc
        contentView?.setMarkdownText(data.content)

        imageView?.let {
            // The old image is cleared first, so a recycled holder shows nothing stale when
            // imageUrl is null or empty.
            it.setImageDrawable(null)
            if (!data.imageUrl.isNullOrEmpty()) {
                ImageLoader2.with(mItemView.context)
                    .url(data.imageUrl)
                    .into(it)
            }
        }
    }

    private fun buildKey(data: HintModel): String {
        // Null fields become "null". For example, desc "Tip", a null content and an empty imageUrl
        // give "Tip_null_".
        return "${data.desc}_${data.content}_${data.imageUrl}"
    }

    /**
     * Simple implementation of MarkdownLinkListener for hint display
     */
    class HintLinkListener : MarkdownLinkListener {
        override fun onTextClickableSpanClicked(
            widget: View?,
            link: String?,
            entityID: String?,
            type: SpanTextClickableSpan.ClickableTextType?
        ): Boolean {
            return false
        }

        override fun onLinkClicked(params: Map<String, Any>?): Boolean {
            val link = params?.get("link") as String?
            return false
        }

        override fun onImageClicked(url: String?, description: String?) {

        }

        override fun exposureSpmBehavior(models: List<SpmBehaviorModel>?) {
            models.toString()
        }

        override fun onFootnoteClicked(index: String) {

        }
    }
}
