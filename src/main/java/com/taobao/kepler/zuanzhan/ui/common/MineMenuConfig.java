/*
 * Builds the item list for a menu screen as SettingBlock entries. The constructor flag chooses
 * either the default menu or a shorter list with a legal entry and a version entry.
 * getSettingBlock finds an entry by its action code. nick and hasNewVersion are public fields that
 * start at "--" and false.
 */
package com.taobao.kepler.zuanzhan.ui.common;

import com.taobao.kepler.ApplicationFinder;
import com.taobao.kepler.ui.model.SettingBlock;
import com.taobao.kepler.utils.CollectionUtils;
import com.taobao.kepler.zuanzhan.ResourceIds;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MineMenuConfig {

    public List<SettingBlock> mItems;

    public String nick = "--";

    public boolean hasNewVersion = false;


    public MineMenuConfig() {
        initDefaultItems();
    }


    public MineMenuConfig(boolean isFromSettingToLegalItems) {
        // true builds the legal list; false gives the same list as the no-argument constructor.
        if (isFromSettingToLegalItems) {
            initLegalItems();
        } else {
            initDefaultItems();
        }
    }
    private void initLegalItems() {
        mItems = new ArrayList<SettingBlock>();
        // The title is read from the application's string resources, so the application must be
        // reachable when this object is constructed.
        mItems.add(new SettingBlock(ApplicationFinder.getApplication().getString(ResourceIds.StringRes.title_legal), "", 8, false));
        mItems.add(new SettingBlock(5, "当前版本",
                "2.6.0", 9, true));
        mItems.add(new SettingBlock(3));

    }

    /**
     * Returns the first item whose action code matches, or null if there is none.
     */
    public SettingBlock getSettingBlock(int action) {
        // A null or empty list yields null without iterating.
        if (!CollectionUtils.isEmpty(mItems)) {
            for (SettingBlock item : mItems) {
                if (action == item.action) {
                    return item;
                }
            }
        }
        return null;
    }
    private void initDefaultItems() {
        // Each call makes a fresh list, so earlier references to mItems keep the old entries.
        // Blocks built from a single number sit between the titled groups.
        mItems = new ArrayList<SettingBlock>();

        mItems.add(new SettingBlock(0, "", "", 11, false));

        mItems.add(new SettingBlock("钻展账户充值", "", 1, false, ResourceIds.DrawableRes.zz_charge));
        mItems.add(new SettingBlock(ApplicationFinder.getApplication().getString(ResourceIds.StringRes.title_profit), "",
                2, false, ResourceIds.DrawableRes.zz_finance));
        mItems.add(new SettingBlock("红包纪录", "",
                24, false, ResourceIds.DrawableRes.zz_bonus_records));
        mItems.add(new SettingBlock("现有红包", "",
                3, true, ResourceIds.DrawableRes.zz_bonus));

        mItems.add(new SettingBlock(3));

        mItems.add(new SettingBlock("设置", "", 23, false, ResourceIds.DrawableRes.zz_settings));
        mItems.add(new SettingBlock("用户反馈", "", 7, true,
                ResourceIds.DrawableRes.zz_feedback));

        mItems.add(new SettingBlock(3));

        mItems.add(new SettingBlock(2));
        mItems.add(new SettingBlock(3));
    }
}
