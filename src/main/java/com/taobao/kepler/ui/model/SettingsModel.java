/*
 * Builds and holds the rows of a settings screen plus header strings. Each constructor fills
 * mItems with one of two fixed row lists: the main list by default, or the profile list when
 * isProfile is true. getSettingBlock then finds a row by its action code. Separator rows split the
 * list into groups, and in every group the last row built with a boolean flag passes true while
 * the others pass false.
 */
package com.taobao.kepler.ui.model;

import com.taobao.kepler.ApplicationFinder;
import com.taobao.kepler.ApplicationHelper;
import com.taobao.kepler.R;
import com.taobao.kepler.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class SettingsModel {
    //UI绑定数据
    public String nick = "--";
    /**
     * The text fields show "--" until assigned, while shops and qrUrl stay null until set.
     */
    public String shopName = "--";
    public String remain = "--";
    public String curVersion = "--";
    public boolean hasNewVersion = false;
    public boolean isShopExpand = false;
    public List<Object> shops;
    public String qrUrl;
    /**
     * Each init method replaces this list outright, and rows keep the order in which they are
     * added.
     */
    public List<SettingItem> mItems;
    public SettingsModel(){
        initMainItems();
    }

    public SettingsModel(boolean isProfile){
        if(isProfile){
            initProfileItems();
        }else{
            initMainItems();
        }
    }

    /**
     * Two titles come from string resources, and the version row uses the five-argument
     * constructor with a fixed value before the closing separator.
     */
    private void initProfileItems(){
        mItems = new ArrayList<>();
        mItems.add(new SettingItem("我的角色", "",SettingItem.ACTION_PARTNER,false));
        mItems.add(new SettingItem("手势密码","",SettingItem.ACTION_LOCUS_SETTING,false));
        mItems.add(new SettingItem("悬浮窗","",SettingItem.ACTION_FLOAT_WINDOW,false));
        mItems.add(new SettingItem("反馈","",SettingItem.ACTION_FEEDBACK,false));
        mItems.add(new SettingItem(ApplicationFinder.getApplication().getString(R.string.title_legal),"",SettingItem.ACTION_LEGAL,false));
        mItems.add(new SettingItem(ApplicationFinder.getApplication().getString(R.string.title_user_agreement),
                "",SettingItem.ACTION_PROMOTION_AGREEMENT,false));
        mItems.add(new SettingItem(SettingItem.TYPE_VER, "当前版本", "2.6.0", SettingItem.ACTION_VER, true));
        mItems.add(new SettingItem(SettingItem.TYPE_SEPERATOR));
    }

    /**
     * Scans in list order and returns the first match, so the earliest row wins when action codes
     * repeat. It returns null when CollectionUtils.isEmpty reports the list empty or no row
     * matches. For example, ACTION_LEGAL on a profile model returns the fifth row.
     */
    public SettingItem getSettingBlock(int action){
        SettingItem ret = null;
        if(!CollectionUtils.isEmpty(mItems)){
            for(SettingItem item:mItems){
                if(action == item.action){
                    ret = item;
                    break;
                }
            }
        }
        return ret;
    }

    private void initMainItems(){
        mItems = new ArrayList<SettingItem>();
        mItems.add(new SettingItem(SettingItem.TYPE_ACCOUNT, "", "", SettingItem.ACTION_SWITCH_ACCOUNT, false));
        mItems.add(new SettingItem(SettingItem.TYPE_CHARGE, "", "", SettingItem.ACTION_CHARGE, false));
        mItems.add(new SettingItem(ApplicationHelper.getApplication().getString(R.string.title_profit), "", SettingItem.ACTION_FINANCE, false));
        mItems.add(new SettingItem("红包", "", SettingItem.ACTION_BONUS, true));
        mItems.add(new SettingItem(SettingItem.TYPE_SEPERATOR));
        mItems.add(new SettingItem("我的学习", "", SettingItem.ACTION_LEARN, false));
        mItems.add(new SettingItem("我的问答", "", SettingItem.ACTION_QUES_COMMENT,true));
        mItems.add(new SettingItem(SettingItem.TYPE_SEPERATOR));
        mItems.add(new SettingItem("消息提醒", "", SettingItem.ACTION_MSG_SETTING,true));
        mItems.add(new SettingItem(SettingItem.TYPE_SEPERATOR));
        mItems.add(new SettingItem("邀请好友", "", SettingItem.ACTION_INVITE, false));
        mItems.add(new SettingItem("联系人管理","",SettingItem.ACTION_CONTACT_PERSON,false));
        mItems.add(new SettingItem("设置","",SettingItem.ACTION_SUB_SETTING,true));
        mItems.add(new SettingItem(SettingItem.TYPE_SEPERATOR));

        //debug用户添加，非debug用户不添加
        if (ApplicationHelper.getApplication().getResources().getString(R.string.env_switch).equalsIgnoreCase("1")) {
            mItems.add(new SettingItem("测试开关","",SettingItem.ACTION_SWITCH_ENV,false));
            mItems.add(new SettingItem("当前账号自动登录","",SettingItem.ACTION_AUTOLOGIN_ACTIVE,false));
            mItems.add(new SettingItem("Logcat账户列表","",SettingItem.ACTION_PRINT_ACCOUNT,false));
            mItems.add(new SettingItem("windvane debug","",SettingItem.ACTION_H5_TEST2,true));
            mItems.add(new SettingItem(SettingItem.TYPE_SEPERATOR));
        }

        // The QR row and its separator end the list whether or not the debug group was added.
        mItems.add(new SettingItem(SettingItem.TYPE_QR));
        mItems.add(new SettingItem(SettingItem.TYPE_SEPERATOR));
    }

}
