/*
 * Defines a page menu bar that can show, hide, add, remove and reset items, and re-declares the
 * ReadReporter page hooks. Items are removed by their string-wrapped type, not by their numeric
 * id.
 */
package app.page.ui

import com.taobao.themis.kernel.extension.page.ReadReporter
import com.taobao.themis.kernel.page.ITMSPage

import kotlin.jvm.JvmInline

import tms.TMSInstance

interface MenuBar : ReadReporter {
    fun show()

    fun hide()

    fun addItems(items: List<MenuItem2>)

    fun removeItem(id: MenuItemType)

    fun reset()

    override fun onRegister(page: ITMSPage)

    override fun onUnRegister()

    override fun onBindContext()

    abstract class MenuItem2(private val mPage: ITMSPage) {
        // Read once when the item is constructed.
        val instance: TMSInstance = mPage.instance

        val page: ITMSPage
            get() = mPage

        abstract fun getType(): MenuItemType

        abstract fun getId(): Int

        abstract fun getMenuItemData(): Any

        abstract fun onClick()
    }

    @JvmInline
    value class MenuItemType(val value: String)
}
