/*
 * Declares tracking strings (event names, property keys such as status, value, nick and dateType,
 * and the open/close values) and static utWidget overloads that turn a page and event name into a
 * single EventTracker2 event. Every utWidget overload resolves a page name: it is passed as a
 * string, or derived by PageTracker.getPageName from a class, an object or a Context. The overload
 * then chains build, optional addProperty calls and send. The PageFilter overloads decide whether
 * to send at all. Three nested classes group further event names, and no mutable state is shared
 * between calls.
 */
package com.taobao.kepler.usertrack;

import android.content.Context;
import android.util.Pair;

import java.io.Serializable;

import analytics.EventTracker2;
import analytics.PageFilter;
import analytics.PageTracker;

/**
 * Only static members exist, so nothing needs an instance. The constants are the literal strings
 * sent as event names or property keys and values.
 */
public final class KeplerZzUtWidget implements Serializable{

    /**********************用户属性用户属性 begin**********************************/
    public static final String KEY_STATUS = "status";
    public static final String KEY_VALUE  = "value";
    public static final String KEY_NICK   = "nick";
    /**
     * A property key like the three above, meant to be passed as fromKey or toKey, or as a Pair
     * first, in the overloads below.
     */
    public static final String KEY_dateType   = "dateType";
    /**********************用户属性 end**********************************/

    /**********************用户属性 begin**********************************/
    public static final String VALUE_OPEN = "open";
    /**
     * These two strings are the only values toStatus can return.
     */
    public static final String VALUE_CLOSE = "close";
    /**********************用户属性 end**********************************/

    /**********************开关 begin**********************************/
    public static final String Main_Switch = "Main_Switch";          //高级设置里面的总的开关
    /**********************开关 end**********************************/

    /**********************评分 begin**********************************/
    public static final String pcscore =  "pcscore";                 //客态评分
    /**
     * The sent string differs from the field name. mobilescore sends "Mobile_Quality", and the
     * _Select fields send "PC_Quality_Select" and "Mobile_Quality_Select".
     */
    public static final String mobilescore = "Mobile_Quality";       //无线评分
    public static final String pcscore_Select = "PC_Quality_Select";
    public static final String mobilescore_Select = "Mobile_Quality_Select";
    /**********************评分 end**********************************/

    /**********************算法 begin**********************************/
    public static final String Gesture = "Gesture";             //手势
    public static final String CorrelatedTrain = "CorrelatedTrain" ; //关联训练
    /**
     * The value is lower case, so "unscramble_chart_stay" is the exact name that reaches the
     * tracker.
     */
    public static final String Unscramble_Chart_Stay = "unscramble_chart_stay"; //解读图表停留时长(开始和结束)
    /**********************算法 end**********************************/

    /**********************高级设置 begin**********************************/
    public static final String Alarm = "Alarm";                 //数据播报预警
    public static final String Balance = "Balance";             //账户余额预警
    /**********************高级设置 end**********************************/

    /**********************top 菜单 begin**********************************/
    public static final String Filter = "Filter";                                 //筛选
    public static final String Edit_Budget = "Edit_Budget";                            //修改预算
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
    public static final String Tab_Unit = "Tab_Unit";            //统计单元
    public static final String Tab_Effect = "Tab_Effect";
    public static final String Tab_Keyword = "Tab_Keyword";      //关键词
    public static final String Tab_Editor = "Tab_Editor";       //维护
    public static final String AdgroupEffect = "AdgroupEffect";    //宝贝效果
    public static final String AdgroupEdit  = "AdgroupEdit";        //宝贝编辑
    public static final String CampaignEffect ="CampaignEffect";    //计划效果
    public static final String CampaignEdit = "CampaignEdit";       //计划编辑
    public static final String Share = "Share";
    public static final String Share_WangXin = "Share_WangXin";
    public static final String Share_DingDing = "Share_DingDing";
    public static final String Share_Weibo = "Share_Weibo";
    /**
     * The value is "Share-Copy", with a hyphen rather than the underscore used in the field name.
     */
    public static final String ShareCopy = "Share-Copy";
    public static final String Finance = "Finance";
    public static final String Logout  = "Logout";
    public static final String Feedback = "Feedback";
    public static final String CTR_Select = "CTR_Select";
    public static final String PV_Select = "PV_Select";
    public static final String WarningTime_Select = "WarningTime_Select";
    /**
     * The value has a trailing space, so string comparisons against "WarningTime" do not match it.
     */
    public static final String WarningTime = "WarningTime ";
    public static final String Message = "Message";
    public static final String Item = "Item";
    /*************数据中心埋点**************/
    public static final String Last2 = "Last2";                   //最新2天
    public static final String Last7 = "Last7";                 //最近7天
    public static final String Last14 = "Last14" ;                //最新14天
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
    public static final String Pre_Delete = "Pre_Delete";
    public static final String Edit_CancelConcern = "Edit_CancelConcern";
    public static final String Edit_Concern = "Edit_Concern";
    public static final String Edit_Discount = "Edit_Discount";
    public static final String Edit_Platform = "Edit_Platform";
    public static final String Edit_DefaultPrice = "Edit_DefaultPrice";
    public static final String Finish_Delete = "Finish_Delete";




    public static final String Event_Default = "event_default";
    /**
     * Field names and values keep the "Calender" spelling as written, so senders and readers must
     * use it unchanged.
     */
    public static final String Calender_Click = "Calender_Click";           //用日历的时间按钮
    public static final String Calender_Commit = "Calender_Commit";         //提交日历的时间修改

    /**
     * Exact-match lookup. "筛选" gives Filter and "改价" gives Modify_Price, while "关注", "删除", unknown
     * labels and null give "". Null is safe because equals is called on the literal.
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
     * Sends page and event name with no properties. Each call builds its own EventTracker2, so
     * properties never leak between events.
     */
    public static void utWidget(String pageName,String eventName){
        new EventTracker2().build(pageName,eventName).send();
    }

    public static void utWidget(String pageName,String eventName,String fromKey,String fromValue ){
        new EventTracker2().build(pageName,eventName).addProperty(fromKey,fromValue).send();
    }

    /**
     * Adds each pair as first → key and second → value, in the order given, and sends once. With
     * an empty varargs list only page and event name are sent.
     */
    public static void utWidget(String pageName,String eventName,Pair<String,String>... values){
        EventTracker2 tracker = new EventTracker2().build(pageName,eventName);
        for(Pair<String,String> pair:values){
            tracker.addProperty(pair.first,pair.second);
        }
        tracker.send();
    }

    /**
     * A Context argument selects this overload rather than the Object one, because Context is more
     * specific. The page name is taken from its runtime class, and null throws
     * NullPointerException.
     */
    public static void utWidget(Context context,String eventName){
        utWidget(PageTracker.getPageName(context.getClass()),eventName);
    }
    /**
     * Reached by arguments that are neither String, Class nor Context. The page name comes from
     * the runtime class.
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
     * Adds two properties, from first and to second, before a single send.
     */
    public static void utWidget(String pageName,String eventName,String fromKey,String fromValue,String toKey,String toValue ){
        new EventTracker2().build(pageName,eventName).addProperty(fromKey,fromValue).addProperty(toKey,toValue).send();
    }
    public static void utWidget(Class<?> clazz,String eventName,String fromKey,String fromValue,String  toKey,String toValue){
        new EventTracker2().build(PageTracker.getPageName(clazz),eventName).addProperty(fromKey,fromValue).addProperty(toKey,toValue).send();
    }

    /**
     * This passes the Context object itself to getPageName, whereas the two-argument Context
     * overload passes its class.
     */
    public static void utWidget(Context context,String eventName,String fromKey,String fromValue ){
        new EventTracker2().build(PageTracker.getPageName(context), eventName)
                           .addProperty(fromKey,fromValue)
                           .send();
    }

    /**
     * Hands the object itself to getPageName, then defers to the String overload for the filter
     * check.
     */
    public static void utWidget(Object obj,String eventName,PageFilter filter){
        utWidget(PageTracker.getPageName(obj),eventName,filter);
    }
    public static void utWidget(Class clz,String eventName,PageFilter filter){
        utWidget(PageTracker.getPageName(clz),eventName,filter);
    }

    /**
     * With a null filter the event is sent unconditionally. Otherwise it is sent only if
     * selector(pageName) returns true. Either way, no properties are attached.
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
     * Returns the runtime class for the Class-based overloads. A null context throws
     * NullPointerException.
     */
    public static Class<?> toClazz(Context context){
        return context.getClass();
    }

    /**
     * Maps true to "open" and false to "close".
     */
    public static final String toStatus(boolean isOpen){
        return isOpen ? VALUE_OPEN : VALUE_CLOSE;
    }


    /**
     * Two event names for a click step and a commit step of a delete action, sent as their literal
     * values.
     */
    public static final class ZzUtAction {
        public static final String Delete_Click = "Delete_Click";
        public static final String Delete_Commit = "Delete_Commit";
    }

    /**
     * Event names for two commit actions, sent as their literal values.
     */
    public static final class WidgetName {
        public static final String History_Conversion_Commit = "History_Conversion_Commit";
        public static final String History_Date_Commit = "History_Date_Commit";
    }

    /**
     * Event names for two tabs, sent as their literal values.
     */
    public static final class HistoryEvents {
        public static final String Tab_Today = "Tab_Today";
        public static final String Tab_History = "Tab_History";
    }
}
