/*
 * Provides the strings used as event names, property keys and property values for user tracking,
 * plus static utWidget overloads that send one event per call. Each utWidget overload gets a page
 * name, either as a string or from PageTracker.getPageName applied to a class, an object or a
 * Context. It then calls EventTracker2 build(pageName, eventName), adds zero, one, two or any
 * number of key/value pairs with addProperty, and calls send(). The PageFilter overloads can stop
 * the send. toOpName and toStatus turn caller input into the strings declared here, and no mutable
 * state is kept between calls.
 */
package com.taobao.kepler.usertrack;

import android.content.Context;
import android.util.Pair;

import java.io.Serializable;

import analytics.EventTracker2;
import analytics.PageFilter;
import analytics.PageTracker;

/**
 * Every member is static, so callers use the class name directly. The constants are the exact
 * strings passed as eventName or as property keys and values.
 */
public final class KeplerUtWidget implements Serializable{

    /**********************用户属性key begin**********************************/
    public static final String KEY_STATUS = "status";
    public static final String KEY_VALUE  = "value";
    public static final String KEY_NICK   = "nick";
    /**********************用户属性key end**********************************/

    /**********************用户属性value begin**********************************/
    public static final String VALUE_OPEN = "open";
    /**
     * VALUE_OPEN and VALUE_CLOSE are the only two results of toStatus, so any code that reads a
     * status property back must match these exact spellings.
     */
    public static final String VALUE_CLOSE = "close";
    /**********************用户属性value end**********************************/

    /**********************开关 begin**********************************/
    public static final String Main_Switch = "Main_Switch";          //高级设置里面的总的开关

    /**********************开关 end**********************************/

    /**********************评分 begin**********************************/
    public static final String pcscore =  "pcscore";                 //客态评分
    /**
     * What gets sent is the string value, not the field name. For example, mobilescore sends
     * "Mobile_Quality", and the two _Select fields send "PC_Quality_Select" and
     * "Mobile_Quality_Select".
     */
    public static final String mobilescore = "Mobile_Quality";       //无线评分
    public static final String pcscore_Select = "PC_Quality_Select";
    public static final String mobilescore_Select = "Mobile_Quality_Select";
    /**********************评分 end**********************************/

    /**********************算法 begin**********************************/
    public static final String Last14 = "Last14" ;                //最新14天
    public static final String Last2 = "Last2";                   //最新2天
    public static final String Last7 = "Last7";                 //最近7天
    public static final String Gesture = "Gesture";             //手势
    public static final String CorrelatedTrain = "CorrelatedTrain" ; //关联训练
    /**
     * Unlike its neighbours, the value is all lower case, so the event name recorded is
     * "unscramble_chart_stay" exactly.
     */
    public static final String Unscramble_Chart_Stay = "unscramble_chart_stay"; //解读图表停留时长(开始和结束)
    /**********************算法 end**********************************/

    /**********************高级设置 begin**********************************/
    public static final String Alarm = "Alarm";                 //数据播报预警
    public static final String Balance = "Balance";             //账户余额预警
    /**********************高级设置 end**********************************/

    /**********************top 菜单 begin**********************************/
    public static final String Filter = "Filter";         //筛选
    public static final String Edit_Budget = "Edit_Budget";                         //修改预算
    public static final String Concern = "Concern";                                //关注
    public static final String CancelConcern = "CancelConcern";
    public static final String Modify_Price = "Modify_Price";                      //改价
    public static final String Delete = "Delete";                                  //删除
    public static final String Edit_Name = "Edit_Name";                            //修改计划名称


    public static final String Edit_MobilePriceRatio = "Edit_MobilePriceRatio";    //修改移动溢价系数
    public static final String Edit_Modify_PC_Price = "Edit_Modify_PC_Price";      //客态改价
    public static final String Edit_Modify_Mobile_Price = "Edit_Modify_Mobile_Price"; //无线改价
    /**********************top 菜单 end**********************************/


    /**********************其他 begin**********************************/
   //统计
    public static final String Tab_Unit = "Tab_Unit";           //统计单元
    public static final String Tab_Effect = "Tab_Effect";
    public static final String Tab_Keyword = "Tab_Keyword";       //关键词
    public static final String Tab_Editor = "Tab_Editor";         //维护
    public static final String AdgroupEffect = "AdgroupEffect";   //宝贝效果
    public static final String AdgroupEdit  = "AdgroupEdit";      //宝贝编辑
    public static final String CampaignEffect ="CampaignEffect";  //计划效果
    public static final String CampaignEdit = "CampaignEdit";     //计划编辑
    public static final String Share = "Share";
    public static final String Share_WangXin = "Share_WangXin";
    public static final String Share_DingDing = "Share_DingDing";
    public static final String Share_Weibo = "Share_Weibo";
    /**
     * The value uses a hyphen ("Share-Copy"), while the field name and the other share events use
     * underscores.
     */
    public static final String ShareCopy = "Share-Copy";
    public static final String Finance = "Finance";
    public static final String Logout  = "Logout";
    public static final String Feedback = "Feedback";
    public static final String CTR_Select = "CTR_Select";
    public static final String PV_Select = "PV_Select";
    public static final String WarningTime_Select = "WarningTime_Select";
    /**
     * The value ends with a space, so it is not equal to the string "WarningTime" when compared or
     * looked up.
     */
    public static final String WarningTime = "WarningTime ";
    public static final String Message = "Message";
    public static final String Item = "Item";

    /*************数据中心埋点**************/
    public static final String HongBao = "HongBao";    //里程碑
    public static final String Columns = "Columns";    //表格单位
    public static final String CTR = "CTR";
    public static final String PV = "PV";
    public static final String Budget = "Budget";
    public static final String Apply = "Apply";
    public static final String CancelApply = "CancelApply";
    public static final String Confirm = "Confirm";


    /***********************宝贝编辑页的埋点begin************************************************/

    public static final String Edit_SwitchOn = "Edit_SwitchOn";    // 宝贝上线
    public static final String Edit_SwitchOff = "Edit_SwitchOff";   // 宝贝下线

    //维护页面
    public static final String Editor_Name = "Editor_Name";
    public static final String Editor_Concern = "Editor_Concern";
    public static final String Editor_budget = "Editor_budget";
    public static final String Editor_Discount = "Editor_Discount";
    public static final String Editor_platform = "Editor_platform";
    public static final String Editor_Default_Price = "Editor_Default_Price";
    public static final String Editor_Status = "Editor_Status";

    //编辑页面的
    public static final String Edit_Confirm = "Edit_Confirm";
    public static final String Edit_Delete = "Edit_Delete";
    public static final String Edit_Concern = "Edit_Concern";
    public static final String Edit_CancelConcern = "Edit_CancelConcern";
    public static final String Edit_Discount = "Edit_Discount";
    public static final String Edit_Platform = "Edit_Platform";
    public static final String Edit_DefaultPrice = "Edit_DefaultPrice";
    public static final String Pre_Delete = "Pre_Delete";
    public static final String Finish_Delete = "Finish_Delete";






    /***********************宝贝编辑页的埋点end************************************************/


    /**********************其他 end**********************************/


    public static final String Event_Default = "event_default";
    /**
     * Matches the whole label exactly. "筛选" gives Filter and "改价" gives Modify_Price, while "关注",
     * "删除", any other text and null all give "". Null is safe because the literal is the receiver
     * of equals. An empty result means no event name was found for the label.
     */
    public static final String toOpName(String funName){
        if("筛选".equals(funName)){
            return Filter;
        }else if("关注".equals(funName)){
            return "";
        }else if("改价".equals(funName)){
            return Modify_Price;
        }else if("删除".equals(funName)){
            return "";
        }
        return "";
    }

    /**
     * Sends an event with page and event name only. Several overloads below delegate here. A fresh
     * EventTracker2 is created on each call, so nothing added for one event carries over to the
     * next.
     */
    public static void utWidget(String pageName,String eventName){
        new EventTracker2().build(pageName,eventName).send();
    }

    /**
     * Adds exactly one property before sending. For example, utWidget(page, Main_Switch,
     * KEY_STATUS, toStatus(false)) sends status=close with the Main_Switch event.
     */
    public static void utWidget(String pageName,String eventName,String fromKey,String fromValue ){
        new EventTracker2().build(pageName,eventName).addProperty(fromKey,fromValue).send();
    }
    /**
     * Adds each pair's first as key and second as value, in argument order, then sends once. If no
     * pairs are passed, the event goes out with page and event name only. For example, passing
     * Pair.create(KEY_STATUS, VALUE_OPEN) and then Pair.create(KEY_VALUE, "100") adds status
     * before value.
     */
    public static void utWidget(String pageName,String eventName,Pair<String,String>... values){
        EventTracker2 tracker = new EventTracker2().build(pageName,eventName);
        for(Pair<String,String> pair:values){
            tracker.addProperty(pair.first,pair.second);
        }
        tracker.send();
    }

    /**
     * Java picks this overload over the Object one for a Context argument, because Context is more
     * specific. The page name comes from the runtime class, so a null context throws
     * NullPointerException at getClass().
     */
    public static void utWidget(Context context,String eventName){
        utWidget(PageTracker.getPageName(context.getClass()),eventName);
    }
    /**
     * Receives arguments that are not a String, Class or Context, since those types pick their own
     * overloads. Like the Context version, it names the page after the argument's runtime class.
     */
    public static void utWidget(Object context,String eventName){
        utWidget(PageTracker.getPageName(context.getClass()),eventName);
    }

    public static void utWidget(Class<?> clazz,String eventName){
        utWidget(PageTracker.getPageName(clazz),eventName);
    }
    public static void utWidget(Class<?> clazz,String eventName,String fromKey,String fromValue ){
        new EventTracker2().build(PageTracker.getPageName(clazz),eventName).addProperty(fromKey,fromValue).send();
    }
    /**
     * Adds the from pair and then the to pair, and sends once. The Class variant below does the
     * same after looking up the page name from the class.
     */
    public static void utWidget(String pageName,String eventName,String fromKey,String fromValue,String toKey,String toValue ){
        new EventTracker2().build(pageName,eventName).addProperty(fromKey,fromValue).addProperty(toKey,toValue).send();
    }
    public static void utWidget(Class<?> clazz,String eventName,String fromKey,String fromValue,String  toKey,String toValue){
        new EventTracker2().build(PageTracker.getPageName(clazz),eventName).addProperty(fromKey,fromValue).addProperty(toKey,toValue).send();
    }

    /**
     * Unlike the two-argument Context overload, this passes the Context itself to
     * PageTracker.getPageName, not its class. The page name therefore comes from whatever lookup
     * that method applies to a Context instance.
     */
    public static void utWidget(Context context,String eventName,String fromKey,String fromValue ){
        new EventTracker2().build(PageTracker.getPageName(context), eventName)
                           .addProperty(fromKey,fromValue)
                           .send();
    }

    /**
     * Passes the object itself, not its class, to getPageName. The filter is then applied by the
     * String overload.
     */
    public static void utWidget(Object obj,String eventName,PageFilter filter){
        utWidget(PageTracker.getPageName(obj),eventName,filter);
    }
    public static void utWidget(Class clz,String eventName,PageFilter filter){
        utWidget(PageTracker.getPageName(clz),eventName,filter);
    }
    /**
     * A null filter means no filtering, and the event is always sent. Otherwise it is sent only
     * when selector(pageName) returns true. The filtered path never adds properties.
     */
    public static void utWidget(String pageName,String eventName,PageFilter filter){
        if(filter!=null){
            if(filter.selector(pageName)) {
                utWidget(pageName, eventName);
            }
        }else{
            utWidget(pageName, eventName);
        }
    }

    /**
     * Returns the runtime class for use with the Class overloads. A null context throws
     * NullPointerException.
     */
    public static Class<?> toClazz(Context context){
        return context.getClass();
    }

    /**
     * true gives "open" and false gives "close", which fits as the value for KEY_STATUS.
     */
    public static final String toStatus(boolean isOpen){
        return isOpen ? VALUE_OPEN : VALUE_CLOSE;
    }


    /** Event names of the week report's indicator views; each is sent as its own name. */
    public static final class TrackEvent {
        public static final String Target_Show = "Target_Show";
        public static final String Target_Click = "Target_Click";
        public static final String Target_Chart_Swipe = "Target_Chart_Swipe";
        public static final String Target_Compare_Show = "Target_Compare_Show";
        public static final String Target_Compare_Click = "Target_Compare_Click";
        public static final String Target_Compare_Commit = "Target_Compare_Commit";
    }

    /** Event names of the week report's pages and items; each is sent as its own name. */
    public static final class TargetEvents {
        public static final String Target_Select_Click = "Target_Select_Click";
        public static final String Target_Select_Commit = "Target_Select_Commit";
        public static final String Unscramble_Tab = "Unscramble_Tab";
        public static final String Unscramble_Praise = "Unscramble_Praise";
        public static final String Unscramble_UnPraise = "Unscramble_UnPraise";
        public static final String Unscramble_Compare_Click = "Unscramble_Compare_Click";
        public static final String Unscramble_Adgroup_Click = "Unscramble_Adgroup_Click";
        public static final String Report_History = "Report_History";
        public static final String Information_Detail_Click = "Information_Detail_Click";
        public static final String Unscramble_Compare_Commit = "Unscramble_Compare_Commit";
    }

    /** Event names of the finance screens; each is sent as its own name. */
    public static final class UtEvent {
        public static final String DatePicker_Click = "DatePicker_Click";
    }
}
