/*
 * Defines a host for a page's tab bar. It takes its layout from a TabBar manifest through setUp,
 * edits tabs, badges, mode and visibility, and reports taps through OnTabClickListener. Badge,
 * item and mode edits return a Boolean result, and isGenericTabBar is true unless overridden.
 */
package app.page.ui

import android.view.View

import com.taobao.themis.kernel.metaInfo.manifest.TabBar
import com.taobao.themis.kernel.metaInfo.manifest.TabBarItem

interface TabBarHost {
    fun setUp(tabBar: TabBar)

    val height: Int

    val contentView: View?

    fun setTabBarBadge(
        index: Int,
        text: String,
    ): Boolean

    fun removeTabBarBadge(index: Int): Boolean

    fun replace(
        tag: Int,
        item: TabBarItem,
    ): Boolean

    fun addTabItem(
        position: Int,
        item: TabBarItem,
    ): Boolean

    fun removeTabItem(id: Int): Boolean

    fun swizzleTab(
        tagA: Int,
        tagB: Int,
    )

    fun switchTo(tag: Int)

    fun setTabBarMode(mode: String): Boolean

    /**
     * 是否是通用的底部 Tab 框架。
     */
    val isGenericTabBar: Boolean
        get() = true

    fun showTabBar()

    fun hideTabBar()

    fun setOnTabClickListener(listener: OnTabClickListener)

    interface OnTabClickListener {
        fun onTabClick(index: Int)
    }
}
