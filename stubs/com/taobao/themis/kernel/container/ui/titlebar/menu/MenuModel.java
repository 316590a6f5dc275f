// Stand-in for the mini-app container's title-bar menu model (com.taobao.themis.kernel.container.ui.titlebar.menu.MenuModel):
// the container is not part of this build, so the menu has no items.
package com.taobao.themis.kernel.container.ui.titlebar.menu;

public class MenuModel {
    public static class MenuItem {
    }
}
