// Stand-in for the mini-app kit's title-bar menu contract (com.alibaba.triver.kit.api.widget.action.IMenuAction):
// the menu types the bar adds, custom items with their click callback, and showing the menu.
package com.alibaba.triver.kit.api.widget.action;

public interface IMenuAction {
    enum MENU_TYPE {
        SHARE, ABOUT, HOME, AUTHORIZE_SETTING, COMPLAINTS, COMMENT, OPEN_PROXY, CLOSE_PROXY, ADD, ADD_TO_DESKTOP, CUSTOM
    }

    interface OnItemClickListener {
        void onItemClick(String name);
    }

    void addItem(MENU_TYPE type);

    void removeItem(MENU_TYPE type);

    void addCustomItem(String name, String iconUrl, OnItemClickListener callback);

    void addCustomItem(String name, int iconRes, OnItemClickListener callback);

    void hideExtraView();

    void hideMenu();

    void showMenu();

    void resetMenu();
}
