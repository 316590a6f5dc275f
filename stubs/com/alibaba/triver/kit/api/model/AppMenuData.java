// Stand-in for the mini-app kit's app menu data (com.alibaba.triver.kit.api.model.AppMenuData): the menu
// settings an app gives (menuList, defaultMenuTitle), kept on the app with addData.
package com.alibaba.triver.kit.api.model;

import java.util.Map;

public class AppMenuData {
    private final Map<String, Object> data;

    public AppMenuData(Map<String, Object> data) {
        this.data = data;
    }

    public Map<String, Object> getData() {
        return data;
    }
}
