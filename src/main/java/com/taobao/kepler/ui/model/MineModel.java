/*
 * Holds the values for a profile screen and its ordered list of SettingItem rows. Each constructor
 * fills mItems with one of two fixed layouts: a settings layout or the default profile layout. The
 * default layout adds extra rows only when a resource flag is set. getSettingBlock lets callers
 * look up a row by its action code after construction.
 */
package com.taobao.kepler.ui.model;

import com.taobao.kepler.ApplicationHelper;
import com.taobao.kepler.R;
import com.taobao.kepler.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class MineModel {
    /**
     * Text fields start as "--" so the screen shows a placeholder until real values are assigned.
     */
    public String nick = "--";
    public String shopName = "--";
    public String remain = "--";
    public String curVersion = "--";
    public String qrUrl;
    public List<Object> shops;
    public boolean hasNewVersion = false;
    public boolean isShopExpand = false;
    /**
     * Rows in display order; the constructors always replace it with a new list.
     */
    public List<SettingItem> mItems;

    public MineModel() {
        buildDefaultBlocks();
    }

    /**
     * isSetting picks the row layout: true builds the settings rows, false builds the same rows as
     * the no-argument constructor.
     */
    public MineModel(boolean isSetting) {
        if(isSetting) {
            buildVersionBlocks();
        } else {
            buildDefaultBlocks();
        }
    }
    private void buildVersionBlocks() {
        mItems = new ArrayList<>();
        mItems.add(new SettingItem("手势密码", "", 6, false));
        mItems.add(new SettingItem("反馈", "", 7, false));
        mItems.add(new SettingItem("法律声明", "", 8, false));
        // This row alone is built with the four-argument constructor and carries a fixed version
        // text.
        mItems.add(new SettingItem(5, "当前版本","1.5.0", 9, true));
        mItems.add(new SettingItem(3));
    }

    /**
     * Returns the first row whose action equals actionType, scanning in list order, or null if no
     * row matches or the list is empty.
     */
    public SettingItem getSettingBlock(int actionType) {
        if (!CollectionUtils.isEmpty(mItems)) {
            for (SettingItem item : mItems) {
                if (actionType == item.action) {
                    return  item;
                }
            }
        }
        return null;
    }

    private void buildDefaultBlocks() {
        mItems = new ArrayList<>();
        mItems.add(new SettingItem(0, "", "", 11, false));
        mItems.add(new SettingItem(4, "", "", 1, false));
        mItems.add(new SettingItem(ApplicationHelper.getApplication().getString(R.string.title_profit), "", 2, false));
        mItems.add(new SettingItem("红包", "", 3, true));
        mItems.add(new SettingItem(3));
        mItems.add(new SettingItem("我的学习", "", 20, true));
        mItems.add(new SettingItem(3));
        mItems.add(new SettingItem("消息提醒", "", 5, true));
        mItems.add(new SettingItem(3));
        mItems.add(new SettingItem("邀请好友", "", 22, false));
        mItems.add(new SettingItem("设置", "", 23, true));
        mItems.add(new SettingItem(3));
        // The five rows and separator below are added only when the env_switch string resource
        // equals "1", ignoring case. They sit just before the last two rows.
        if(ApplicationHelper.getApplication().getResources().getString(R.string.env_switch).equalsIgnoreCase("1")) {
            mItems.add(new SettingItem("测试开关", "", 0, false));
            mItems.add(new SettingItem("当前账号自动登录", "", 12, false));
            mItems.add(new SettingItem("Logcat账户列表", "", 14, false));
            mItems.add(new SettingItem("H5测试", "", 15, false));
            mItems.add(new SettingItem("H5测试2", "", 17, true));
            mItems.add(new SettingItem(3));
        }
        mItems.add(new SettingItem(2));
        mItems.add(new SettingItem(3));
    }
}
