/*
 * Reports page views to the default UT tracker and names the pages being tracked. Page names come
 * from a class-to-name map filled by initUtPage, falling back to the class's simple name, and the
 * string constants hold names callers can put in that map. Calls that reach the tracker run only
 * once hasPrepared is true, so setting that flag turns reporting on; until then page appearances
 * and property updates are dropped, not queued.
 */
package analytics;

import android.text.TextUtils;

import com.ut.mini.UTAnalytics;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class PageTracker {

    public static final String Page_Mine = "Page_Mine";
    public static final String Page_Welcome = "Page_Welcome";
    public static final String Page_Auth = "Page_Auth";
    public static final String Page_Home = "Page_Home";
    public static final String Page_Report = "Page_Report";
    public static final String Page_Manage = "Page_Manage";
    public static final String Page_WeekReport = "Page_WeekReport";

    public static final String Page_CheyouhuiDetail = "Page_CheyouhuiDetail";
    public static final String Page_Notice = "Page_Notice";
    public static final String Page_KpiDetail = "Page_KpiDetail";
    public static final String Page_FloatWindowSetting = "Page_FloatWindowSetting";
    /**
     * Fallback page name that EventTracker2.build uses when it is given an empty page name.
     */
    public static final String PAGE_DEFAULT = "Page_Default";

    public static final String Page_Concern = "Page_Concern";
    public static final String Page_Recharge = "Page_Recharge";
    public static final String Page_MsgSetting = "Page_MsgSetting";
    public static final String Page_Invitation = "Page_Invitation";
    public static final String Page_ShopSelect = "Page_ShopSelect";

    public static final String Page_Feedback = "Page_Feedback";

    public static final String Page_Profit = "Page_Profit";
    public static final String Page_Contact = "Page_Contact";

    public static final String Page_Gesture = "Page_Gesture";
    public static final String Page_AlarmSetting = "Page_AlarmSetting";

    public static final String Page_Map = "Page_Map";
    public static final String Page_Message_Account = "Page_Message_Account";
    public static final String Page_Message_Event = "Page_Message_Event";
    public static final String Page_Security = "Page_Security";
    public static final String Page_Survey = "Page_Survey";


    public static final String Page_Guide = "Page_Guide";
    public static final String Page_Monitor = "Page_Monitor";
    public static final String Page_Keyword = "Page_Keyword";
    public static final String Page_Keyword_EditMobilePrice = "Page_Keyword_EditMobilePrice";
    public static final String Page_Keyword_EditPCPrice = "Page_Keyword_EditPCPrice";

    public static final String Page_Adgroup = "Page_Adgroup";
    public static final String Page_Adgroup_Edit = "Page_Adgroup_Edit";
    public static final String Page_Adgroup_EditDefaultPrice = "Page_Adgroup_EditDefaultPrice";
    public static final String Page_Adgroup_EditMobilePriceRatio = "Page_Adgroup_EditMobilePriceRatio";
    public static final String Page_Adgroup_Effect = "Page_Adgroup_Effect";

    public static final String Page_Campaign = "Page_Campaign";
    public static final String Page_Campaign_Edit = "Page_Campaign_Edit";
    public static final String Page_Campaign_EditName = "Page_Campaign_EditName";
    public static final String Page_Campaign_Effect = "Page_Campaign_Effect";
    public static final String Page_Campain_EditBudget = "Page_Campain_EditBudget";

    public static final String Page_Campain_EditDiscount = "Page_Campain_EditDiscount";
    public static final String Page_Campain_EditPlatform = "Page_Campain_EditPlatform";
    public static final String Page_MyCollect = "Page_MyCollect";
    public static final String Page_SearchResult = "Page_SearchResult";


    public static final String Page_Search = "Page_Search";
    public static final String Page_Learn = "Page_Learn";
    public static final String Page_TrainDetail = "Page_TrainDetail";
    public static final String Page_LecturerDetail = "Page_LecturerDetail";

    public static final String Page_Message = "Page_Message";
    public static final String Page_TrainReplay = "Page_TrainReplay";


    public static final String Page_MyCheyouhui = "Page_MyCheyouhui";

    public static final String Page_keyword_EditMatch = "Page_keyword_EditMatch";
    public static final String Page_E = "Page_E";
    public static final String H5Container = "H5Container";
    public static final String Page_HongBao = "Page_HongBao";

    public static final String Page_OptiAccount = "Page_OptiAccount";
    public static final String Page_OptiDiagnasis = "Page_OptiDiagnasis";

    public static final String Page_TutorialDetail = "Page_TutorialDetail";
    public static final String Page_MyTrain = "Page_MyTrain";
    public static final String Page_LearnDetail = "Page_LearnDetail";


    public static final String Page_MyLearn = "Page_MyLearn";
    public static final String Page_MyLecturer = "Page_MyLecturer";
    public static final String Page_ApplyProgress = "Page_ApplyProgress";

    public static final String Page_MessageDetail = "Page_MessageDetail";
    public static final String Page_TutorialList = "Page_TutorialList";
    public static final String Page_OptiAccount_Modify = "Page_OptiAccount_Modify";

    public static final String Page_OptiDiagnasis_Modify = "Page_OptiDiagnasis_Modify ";
    public static final String Page_Agreement = "Page_Agreement";

    /**
     * Static map from screen class to page name, shared by every caller; the LinkedHashMap keeps
     * insertion order, and a later initUtPage entry for the same class replaces the earlier name.
     */
    public static HashMap<Class<?>, String> mPages = new LinkedHashMap<>();
    /**
     * Gate for every tracker call in this class; while false, page and property updates are
     * discarded rather than deferred.
     */
    public static boolean hasPrepared = false;

    /**
     * Looks up by the object's runtime class, so a subclass not in mPages gets its own simple
     * name, not its parent's entry.
     */
    public static String getPageName(Object activity) {
        return getPageName(activity.getClass());
    }

    /**
     * Reports the page as shown under the name getPageName resolves for the object's class.
     */
    public static void pageAppear(Object activity) {
        pageAppear(activity, getPageName(activity.getClass()));
    }

    public static void pageDisAppear(Object activity) {
        // Ends tracking of the page under the name resolved for the object's class; pair it with
        // pageAppear(Object) on the same object.
        pageDisAppear(activity, getPageName(activity.getClass()));
    }

    /**
     * Sends one key/value pair as a page property for pageObj; the map is built fresh per call, so
     * several properties need several calls.
     */
    public static void pageUpdateProperty(Object pageObj, String key, String value) {
        Map<String, String> prop = new HashMap<>();
        prop.put(key, value);
        new StringBuilder().append("key=").append(key).append("value=").append(value);
        if (hasPrepared) {
            UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(pageObj, prop);
        }
    }

    /**
     * Returns the mapped name, or the simple class name when no entry exists or the entry is
     * empty; for an anonymous class the simple name is empty, so the result is the empty string.
     */
    public static String getPageName(Class<?> cls) {
        String pageName = mPages.get(cls);
        if (TextUtils.isEmpty(pageName)) {
            pageName = cls.getSimpleName();
        }
        return pageName;
    }

    /**
     * An empty name ends the call before the tracker is reached, which is how unmapped anonymous
     * classes drop out of tracking.
     */
    public static void pageAppear(Object activity, String pageName) {
        if (TextUtils.isEmpty(pageName)) {
            new StringBuilder().append("pageAppear!! ").append(activity.getClass().getSimpleName());
            return;
        } else {
            new StringBuilder().append("pageAppear ").append(pageName).append(" ")
                    .append(activity.getClass().getSimpleName());
        }
        if (hasPrepared) {
            UTAnalytics.getInstance().getDefaultTracker().pageAppear(activity, pageName);
        }
    }

    /**
     * Same empty-name rule as pageAppear.
     */
    public static void pageDisAppear(Object activity, String pageName) {
        if (TextUtils.isEmpty(pageName)) {
            new StringBuilder().append("pageDisAppear!! ").append(activity.getClass().getSimpleName());
            return;
        } else {
            new StringBuilder().append("pageDisAppear ").append(pageName).append(" ")
                    .append(activity.getClass().getSimpleName());
        }
        if (hasPrepared) {
            // Assigns pageName to the activity's page before ending it, so the disappear event is
            // tied to the name given here.
            UTAnalytics.getInstance().getDefaultTracker().updatePageName(activity, pageName);
            UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(activity);
        }
    }

    /**
     * Merges the given entries into mPages, replacing names for classes already present; a null
     * map is ignored. Call it before pages appear so getPageName sees the custom names.
     */
    public static void initUtPage(HashMap<Class<?>, String> pages) {
        if (pages != null) {
            mPages.putAll(pages);
        }
    }
}
