/*
 * Base for a page UI component that builds its own view and remembers its page and a location,
 * which is LEFT by default. Its show, hide, style and destroy hooks are empty unless overridden.
 */
package app.page.ui

import android.content.Context
import android.view.View

import com.taobao.themis.kernel.container.Window
import com.taobao.themis.kernel.page.ITMSPage

abstract class PageComponent {

    var page: ITMSPage? = null

    var location: Int = LEFT

    open fun attachPage(page: ITMSPage) {
        this.page = page
    }

    abstract fun getView(context: Context): View?

    open fun onShow() {
    }

    open fun onHide() {
    }

    open fun setStyle(style: Window.Theme) {
    }

    /**
     * The match ignores case: "DARK" gives true, and null gives false.
     */
    open fun isDark(style: String?) = "dark".equals(style, ignoreCase = true)

    open fun onDestroy() {
    }

    companion object {
        const val LEFT = 0
        const val RIGHT = 1
        const val CENTER = 2
    }
}
