/*
 * Implements the markdown listener without acting on any event: both click callbacks that return a
 * value return false, the image and footnote callbacks are empty, and the exposure callback turns
 * the list into a string and discards it.
 */
package com.taobao.kepler2.avatar.chat.makrdown

import android.view.View
import listener.MarkdownListener
import com.fluid.afm.markdown.html.SpanTextClickableSpan
import exposure.ExposureModel

class MarkdownTextViewListener : MarkdownListener {
    override fun exposureSpmBehavior(models: List<ExposureModel>?) {
        // On a null list this call yields the text "null" instead of throwing.
        models.toString()
    }

    override fun onTextClickableSpanClicked(
        widget: View?,
        link: String?,
        entityID: String?,
        type: SpanTextClickableSpan.ClickableTextType?,
    ): Boolean {
        return false
    }

    override fun onLinkClicked(params: Map<String, Any>?): Boolean {
        val url = params?.get("link") as String?
        return false
    }

    override fun onImageClicked(url: String?, description: String?) {
    }

    override fun onFootnoteClicked(index: String) {
    }
}
