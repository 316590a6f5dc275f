/*
 * Maps screen objects to page names and forwards page appear, property update and disappear events
 * for them to the UTAnalytics default tracker. Names come from a shared static class-to-name map
 * filled through initUtPage, with the simple class name as fallback. Each event is logged first.
 * The tracker is contacted only while hasPrepared is true, and an empty name stops appear and
 * disappear before that check. The many constants are page name strings, with a few kept apart in
 * VirtualPages.
 */
package com.taobao.kepler.usertrack;

import android.text.TextUtils;
import android.util.Log;

import com.ut.mini.UTAnalytics;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class KeplerUtPage {
    private static final String TAG = "KeplerUtPage";
    /**
     * Shared static registry of page names keyed by exact class; lookups use equality, so a
     * subclass does not inherit its parent's entry. The LinkedHashMap keeps insertion order.
     */
    public static HashMap<Class<?>, String> mPages = new LinkedHashMap<>();
    /**
     * Starts false; until it is set true, the tracker calls below are skipped and only the logging
     * happens.
     */
    public static boolean hasPrepared = false;

    /**
     * Also the fallback page in KeplerUt.build when no page name is given.
     */
    public static final String PAGE_DEFAULT = "Page_Default";

    public static final String Page_TutorialDetail = "Page_TutorialDetail";
    public static final String Page_TutorialList = "Page_TutorialList";
    public static final String Page_Home = "Page_Home";
    public static final String Page_Report = "Page_Report";
    public static final String Page_Mine = "Page_Mine";
    public static final String Page_ShopSelect = "Page_ShopSelect";
    public static final String Page_Keyword_EditPCPrice = "Page_Keyword_EditPCPrice";
    public static final String Page_Keyword_EditMobilePrice = "Page_Keyword_EditMobilePrice";
    public static final String Page_Keyword = "Page_Keyword";
    public static final String Page_Campaign = "Page_Campaign";
    public static final String Page_Adgroup = "Page_Adgroup";
    public static final String Page_Manage = "Page_Manage";
    public static final String Page_MsgSetting = "Page_MsgSetting";
    public static final String H5Container = "H5Container";
    public static final String Page_Monitor = "Page_Monitor";
    public static final String Page_Contact = "Page_Contact";
    public static final String Page_Feedback = "Page_Feedback";
    public static final String Page_FloatWindowSetting = "Page_FloatWindowSetting";
    public static final String Page_AlarmSetting = "Page_AlarmSetting";
    public static final String Page_TrainDetail = "Page_TrainDetail";
    public static final String Page_Auth = "Page_Auth";
    public static final String Page_ApplyProgress = "Page_ApplyProgress";
    public static final String Page_Security = "Page_Security";
    public static final String Page_Recharge = "Page_Recharge";
    public static final String Page_OptiDiagnasis = "Page_OptiDiagnasis";
    public static final String Page_OptiDiagnasis_Modify = "Page_OptiDiagnasis_Modify ";
    public static final String Page_OptiAccount = "Page_OptiAccount";
    public static final String Page_OptiAccount_Modify = "Page_OptiAccount_Modify";
    public static final String Page_Message = "Page_Message";
    public static final String Page_SearchResult = "Page_SearchResult";
    public static final String Page_LecturerDetail = "Page_LecturerDetail";
    public static final String Page_MyLecturer = "Page_MyLecturer";
    public static final String Page_LearnDetail = "Page_LearnDetail";
    public static final String Page_MyLearn = "Page_MyLearn";
    public static final String Page_MyTrain = "Page_MyTrain";
    public static final String Page_MyCollect = "Page_MyCollect";
    public static final String Page_Survey = "Page_Survey";
    public static final String Page_Guide = "Page_Guide";
    public static final String Page_keyword_EditMatch = "Page_keyword_EditMatch";
    public static final String Page_Adgroup_Edit = "Page_Adgroup_Edit";
    public static final String Page_Adgroup_EditMobilePriceRatio = "Page_Adgroup_EditMobilePriceRatio";
    public static final String Page_Campain_EditPlatform = "Page_Campain_EditPlatform";
    public static final String Page_Adgroup_Effect = "Page_Adgroup_Effect";
    public static final String Page_Campaign_EditName = "Page_Campaign_EditName";
    public static final String Page_MyCheyouhui = "Page_MyCheyouhui";
    public static final String Page_Agreement = "Page_Agreement";
    public static final String Page_Welcome = "Page_Welcome";
    public static final String Page_CheyouhuiDetail= "Page_CheyouhuiDetail";
    public static final String Page_Message_Account = "Page_Message_Account";
    public static final String Page_Message_Event = "Page_Message_Event";
    public static final String Page_MessageDetail = "Page_MessageDetail";
    public static final String Page_Gesture = "Page_Gesture";
    public static final String Page_Concern = "Page_Concern";
    public static final String Page_Learn = "Page_Learn";
    public static final String Page_Invitation = "Page_Invitation";
    public static final String Page_TrainReplay = "Page_TrainReplay";
    public static final String Page_KpiDetail = "Page_KpiDetail";
    public static final String Page_Profit = "Page_Profit";
    public static final String Page_Campaign_Edit = "Page_Campaign_Edit";
    public static final String Page_Campaign_Effect = "Page_Campaign_Effect";
    public static final String Page_Notice = "Page_Notice";
    public static final String Page_Map = "Page_Map";
    public static final String Page_HongBao = "Page_HongBao";
    public static final String Page_Search = "Page_Search";
    public static final String Page_WeekReport = "Page_WeekReport";
    public static final String Page_Campain_EditBudget = "Page_Campain_EditBudget";
    public static final String Page_Campain_EditDiscount = "Page_Campain_EditDiscount";
    public static final String Page_Adgroup_EditDefaultPrice = "Page_Adgroup_EditDefaultPrice";
    public static final String Page_E = "Page_E";

    public static final class VirtualPages{
        public static final String Page_Login = "Page_Login";
        public static final String Page_Beginner = "Page_Beginner";
        public static final String Page_Filter = "Page_Filter";
    }


    /**
     * A null map is ignored; otherwise entries merge into the shared map, replacing names for
     * classes already present and keeping the rest.
     */
    public static void initUtPage(HashMap<Class<?>, String> pages) {
        if (pages == null) {
            return;
        }
        mPages.putAll(pages);
    }

    public static String getPageName(Object object) {
        // Uses the runtime class, so for a subclass or anonymous instance the lookup key is that
        // class, not its parent.
        return getPageName(object.getClass());
    }

    public static String getPageName(Class<?> cls) {
        String name = mPages.get(cls);
        // An absent or empty mapping falls back to the simple class name, e.g. an unmapped
        // HomeActivity yields "HomeActivity".
        if (TextUtils.isEmpty(name)) {
            name = cls.getSimpleName();
        }
        return name;
    }

    public static void pageAppear(Object object) {
        pageAppear(object, getPageName(object.getClass()));
    }

    public static void pageAppear(Object object, String pageName) {
        // An empty name logs with "!!" and returns before the tracker is reached, whatever
        // hasPrepared is.
        if (TextUtils.isEmpty(pageName)) {
            Log.d(TAG, "pageAppear!! " + object.getClass().getSimpleName());
            return;
        } else {
            Log.d(TAG, "pageAppear " + pageName + " " + object.getClass().getSimpleName());
        }
        // The logging above happens even when the tracker is not prepared.
        if (hasPrepared) {
            UTAnalytics.getInstance().getDefaultTracker().pageAppear(object, pageName);
        }
    }

    public static void pageUpdateProperty(Object object, String key, String value){
        // Wraps the single key and value in a new one-entry map, because the tracker takes a map
        // of properties.
        Map<String, String> propertys = new HashMap<>();
        propertys.put(key, value);
        Log.d(TAG, "key=" + key + "value=" + value);
        // When not prepared, the property update is only logged and then dropped; nothing is
        // queued for later.
        if(hasPrepared){
            UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(object, propertys);
        }
    }

    public static void pageDisAppear(Object object) {
        // Resolves the name the same way pageAppear(Object) does, so matching calls report one
        // page name.
        pageDisAppear(object, getPageName(object.getClass()));
    }

    public static void pageDisAppear(Object object, String pageName) {
        if (TextUtils.isEmpty(pageName)) {
            Log.d(TAG, "pageDisAppear!! " + object.getClass().getSimpleName());
            return;
        } else {
            Log.d(TAG, "pageDisAppear " + pageName + " " + object.getClass().getSimpleName());
        }
        if (hasPrepared) {
            // Updates the tracker's page name for this object to pageName before closing the page,
            // so the close is tied to the name given here.
            UTAnalytics.getInstance().getDefaultTracker().updatePageName(object, pageName);
            UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(object);
        }
    }

}
