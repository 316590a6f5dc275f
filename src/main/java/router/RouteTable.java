/*
 * Lists the app's routes as rows of path and class name, and copies them into a caller's atlas on
 * request; RouterWrapper.init() reads both this table and INTERCEPTORS and hands them to ARouter.
 * Class names are plain strings, so the table compiles whether or not each class is present. Paths
 * are used exactly as written, with no normalising.
 */
package router;

import java.util.Map;

import app.router.RouteGroupLoader;
import routing.RouteInfo;

/**
 * The app's routes: each @Route(path) class, plus the routes whose annotation is gone but which the
 * code still opens ("/common/h5", "/kepler/teacher", "/kepler/myfollow"). Classes are named, not
 * referenced, and loaded when a route is used.
 */
public class RouteTable implements RouteGroupLoader {

    /** Interceptors by priority (lower runs first). */
    static final Object[][] INTERCEPTORS = {
            {8, "com.taobao.kepler.arouter.ARouterInterceptor"},
            {9, "com.taobao.kepler.LiveRoomInterceptor"},
    };

    /**
     * One row per route, {path, className}; loadInto reads indexes 0 and 1, so each row needs at
     * least two entries, extra ones are ignored, and a path listed twice keeps the later row.
     */
    private static final String[][] ROUTES = {
            {"/common//replacepath", "com.taobao.kepler.arouter.PathReplaceServiceImpl"},
            {"/service/json", "com.taobao.kepler.arouter.JsonServiceImpl"},
            {"/common/h5", "com.taobao.kepler.ui.activity.H5Activity"},
            {"/common/aliweex", "com.taobao.kepler.ui.activity.AliWeexActivity"},
            {"/kepler/accountdetail", "com.taobao.kepler.ui.activity.ProfitActivity2"},
            {"/kepler/charge", "com.taobao.kepler.ui.activity.ChargeActivity"},
            {"/kepler/learning", "com.taobao.kepler.ui.activity.MainTabLearningActivity"},
            {"/kepler/managerweex", "com.taobao.kepler.ui.activity.MainTabMgrWeexActivity"},
            {"/kepler/myfollow", "com.taobao.kepler.ui.activity.MyFollowActivity"},
            {"/kepler/operate_video", "com.taobao.kepler.ui.activity.LearningLivePlaybackListActivity"},
            {"/kepler/qa", "com.taobao.kepler.ui.activity.MainTabQAActivity"},
            {"/kepler/teacher", "com.taobao.kepler.ui.activity.LearningLecturerInfoActivity"},
            {"/kepler/test", "com.taobao.kepler.ui.activity.KeplerTestActivity"},
            {"/kepler/weekreport", "com.taobao.kepler.ui.activity.WeekReportActivity"},
            {"/kepler2/ui/h5/v2", "com.taobao.kepler2.ui.H5ActivityV2"},
            {"/kepler2/ui/h5/v2/permission", "com.taobao.kepler2.ui.H5ActivityV2Permission"},
            {"/native/accountActivate", "com.taobao.kepler2.ui.AccountActivateActivity"},
            {"/native/accountCancellation", "com.taobao.kepler2.ui.AccountCancellationActivity"},
            {"/native/balance", "com.taobao.kepler2.ui.recharge.overview.AccountOverviewActivity"},
            {"/native/charging", "com.taobao.kepler2.ui.recharge.RechargeActivity"},
            {"/native/home", "com.taobao.kepler2.ui.main.home.HomeFragment"},
            {"/native/homeactiviy", "com.taobao.kepler2.ui.main.HomeActivity"},
            {"/native/messagebox", "com.taobao.kepler2.ui.message.MessageActivity"},
            {"/native/messageset", "com.taobao.kepler2.ui.message.MessageSettingActivity"},
            {"/native/report", "com.taobao.kepler2.ui.report.detail.ReportDetailActivity"},
            {"/native/shuyuan", "com.taobao.kepler2.ui.main.wantang.WanTangAcademyFragment"},
            {"/taolive/liveroom", "com.taobao.kepler.taolive.KTaobaoLiveActivity"},
            {"/test/webview", "com.taobao.kepler.ui.activity.TestWebview"},
            {"/zuanshi/account_detail", "com.taobao.kepler.zuanzhan.activity.ZzProfitActivity"},
            {"/zuanshi/manager", "com.taobao.kepler.zuanzhan.activity.ZzMainTabMgrActivity"},
    };

    /**
     * Adds to the given atlas without clearing it, so a path already present is replaced by this
     * table's entry; the atlas must be non-null and writable.
     */
    @Override
    public void loadInto(Map<String, RouteInfo> atlas) {
        for (String[] route : ROUTES) {
            // The path is both the map key and the RouteInfo's own path, so "/kepler/qa" maps to a
            // RouteInfo whose path is "/kepler/qa".
            atlas.put(route[0], new RouteInfo(route[0], route[1]));
        }
    }
}
