/*
 * Host operations on a page's navigation bar: back and close visibility, menu items, buttons,
 * title, search bar, background and menus. Each returns a boolean; some take a page id and others
 * a param string.
 */
package com.taobao.kepler.kap.host;

public interface NavigatorSetter {

    boolean hideBack(String id);

    boolean showBack(String id);

    boolean hideClose(String id);

    boolean showClose(String id);

    boolean clearMenuItems(String id);

    boolean removeMenuItem(String param);
    boolean addMenuItem(String param);

    boolean clearButtons(String param);

    boolean removeButton(String param);
    boolean addButton(String param);

    boolean setNavBarTitle(String param);
    boolean setNavBarShow();
    boolean setNavBarHide();

    boolean showSearchBar(String param);
    boolean hideSearchBar(String param);

    boolean setBackground(String param);

    boolean reset(String param);

    boolean showMenu(String param);
    boolean hideMenu(String param);
}
