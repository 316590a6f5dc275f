/*
 * Defines the top-right menu's contract. Callers add or remove non-null MenuModel.MenuItem
 * entries, show, hide or reset the menu, and MenuType names the kinds of entry the menu can hold.
 */
package com.taobao.themis.kernel.container.ui.titlebar;

import com.taobao.themis.kernel.container.ui.titlebar.menu.MenuModel;

import org.jetbrains.annotations.NotNull;

/**
 * 右上角菜单 Action
 *
 */
public interface IMenuAction {

    /**
     * 菜单类型
     */
    public static enum MenuType {

        SHARE,          // 分享
        ABOUT,          // 关于
        MORE_CHANNEL,   // 更多频道
        AUTHORIZE_SETTING,  // 授权管理
        COMMENT,        // 评论
        OPEN_PROXY,
        ADD_TO_DESKTOP, // 添加到桌面
    }

    /**
     * 添加菜单项
     */
    public void addItem(@NotNull MenuModel.MenuItem item);

    /**
     * 移除菜单项
     */
    public void removeItem(@NotNull MenuModel.MenuItem item);

    /**
     * 隐藏菜单
     */
    public void hideMenu();

    /**
     * 显示菜单
     */
    public void showMenu();

    /**
     * 重置菜单
     */
    public void resetMenu();

}
