// Stand-in for the mini-app container's tab bar description (com.alibaba.ariver app api).
package com.alibaba.ariver.app.api.ui.tabbar.model;

import java.io.Serializable;
import java.util.List;

public class TabBarModel implements Serializable {
    private List<TabBarItemModel> items;

    public List<TabBarItemModel> getItems() { return items; }
    public void setItems(List<TabBarItemModel> items) { this.items = items; }
}
