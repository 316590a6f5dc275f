/*
 * Holds the menu item ids, the per-app URL tables and the product-switch flow used by the custom
 * more menu. createMenuData maps an app id to one of four item sets and always ends with a share
 * item. Items that open pages carry one of the URL maps, and MyPriCloseMoreAction resolves the
 * current app's URL from it with getNowAppIdUrl when tapped. showSwitchProduct requests the
 * product lines from the server and shows a selection dialog that is kept in a static field until
 * dismissed. Choosing a line compares the app id in its URL with GarberoHelper.lastAppId through
 * isNowApp, so that helper's state decides whether anything opens.
 */
package com.taobao.kepler2.common.talrenor.more.menu;

import android.app.Dialog;
import android.content.DialogInterface;

import com.taobao.kepler.KPApplication;
import com.taobao.kepler.R;
import com.taobao.kepler2.common.talrenor.GarberoHelper;
import com.taobao.kepler2.common.talrenor.bean.MoreMenuItemBean;
import com.taobao.kepler2.common.talrenor.bean.ShareMenuItemBean;
import com.taobao.kepler2.common.talrenor.bean.SwitchProductItem;
import com.taobao.kepler2.common.util.CommonNavigationUtil;
import com.taobao.kepler2.common.util.LogUtil;
import com.taobao.kepler2.common.util.ToastUtil;
import com.taobao.kepler2.framework.net.NetRequestManager;
import com.taobao.kepler2.framework.net.NetResponseCallback;
import com.taobao.kepler2.framework.net.RequestTask;
import com.taobao.kepler2.framework.net.request.GetSupportLineInfoRequest;
import com.taobao.kepler2.framework.net.response.GetSupportLineInfoResponse;
import com.taobao.kepler2.ui.widget.Dialoghelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 点击更多创建图标的点击事件统一管理
 */
public class TalrenorMoreMenuClickManager {
    /**
     * Each page URL carries its app id in the _talrenor_appid query parameter that GarberoHelper
     * reads. That id equals the key under which the maps below store the URL.
     */
    private static final String FEED_FLOW_MESSAGE_URL = "https://m.duanqu.com?_talrenor_appid=3000000036290971&page=pages/message/message";
    private static final String FEED_FLOW_REPORT_URL = "https://m.duanqu.com?_talrenor_appid=3000000036290971&page=pages/index/report/report";
    private static final String FEED_FLOW_MANAGER_URL = "https://m.duanqu.com?_talrenor_appid=3000000036290971&page=pages/manage/manage";
    /**
     * The service URLs differ only in their from parameter. SPEED_CREATIVITY_SERVICE appears only
     * in the service map.
     */
    private static final String FEED_FLOW_SERVICE = "https://ai.alimebot.taobao.com/intl/index.htm?from=sSoo1uYllC";

//快速制作
    private static final String SPEED_CREATIVITY_SERVICE = "https://ai.alimebot.taobao.com/intl/index.htm?from=3pffmESXZQ";

//地铁
    private static final String SUBWAY_MESSAGE_URL  = "https://m.duanqu.com?_talrenor_appid=3000000028115255&page=pages/profile/message-list/message-list";
    private static final String SUBWAY_REPORT_URL = "https://m.duanqu.com?_talrenor_appid=3000000028115255&page=pages/report/report";
    private static final String SUBWAY_MANAGER_URL = "https://m.duanqu.com?_talrenor_appid=3000000028115255&page=pages/manage/manage";
    private static final String SUBWAY_SERVICE = "https://ai.alimebot.taobao.com/intl/index.htm?from=Ct6fBMPNwx";

//短趣,直播
    private static final String FAST_LIVE_MESSAGE_URL  = "https://m.duanqu.com?_talrenor_appid=3000000047575884&page=pages/message/message";
    private static final String FAST_LIVE_REPORT_URL = "https://m.duanqu.com?_talrenor_appid=3000000047575884&page=pages/index/report/report";
    private static final String FAST_LIVE_MANAGER_URL = "https://m.duanqu.com?_talrenor_appid=3000000047575884&page=pages/manage/manage";
    private static final String FAST_LIVE_SERVICE = "https://ai.alimebot.taobao.com/intl/index.htm?from=x7wW87RAHM";


    /**
     * A single feedback URL shared by every app in getFeedBackMap.
     */
    private static final String ALL_FEED_BACK_URL  = "https://feedback.taobao.com/h5/m/feedbacks?productId=1484&source=alimamasla";

    /**
     * Item ids that MyPriCloseMoreAction.dispatchClick switches on. createMenuData builds items
     * with the home, service, feedback and switch-product ids, and five of the ids open a URL from
     * the item's map.
     */
    public static final int ID_MESSAGE = 1;
    public static final int ID_HOME = 2;
    public static final int ID_SERVICE = 3;
    public static final int ID_SHARE = 4;
    public static final int ID_REPORT = 5;
    public static final int ID_MANAGER = 6;
    public static final int ID_FEEDBACK = 7;
    public static final int ID_SWITCH_PRODUTE = 8;



    /**
     * Each map getter builds a new HashMap per call, so no table is shared between callers. Keys
     * are app ids, and an id that is not present reads as null.
     */
    public static Map<String, String> getMessageMap(){
        Map<String, String> map = new HashMap<>();
        map.put("3000000036290971", FEED_FLOW_MESSAGE_URL);
        map.put("3000000028115255", SUBWAY_MESSAGE_URL);//地铁
        map.put("3000000047575884", FAST_LIVE_MESSAGE_URL);//短趣
        return map;
    }


    public static Map<String, String> getReportMap(){
        Map<String, String> map = new HashMap<>();
        map.put("3000000036290971", FEED_FLOW_REPORT_URL);
        map.put("3000000028115255", SUBWAY_REPORT_URL);//地铁
        map.put("3000000047575884", FAST_LIVE_REPORT_URL);//短趣
        return map;
    }

    public static Map<String, String> getManagerMap(){
        Map<String, String> map = new HashMap<>();
        map.put("3000000036290971", FEED_FLOW_MANAGER_URL);
        map.put("3000000028115255", SUBWAY_MANAGER_URL);//地铁
        map.put("3000000047575884", FAST_LIVE_MANAGER_URL);//短趣
        return map;
    }

    /**
     * Four apps have a service URL. The service item is offered only for app ids that
     * createMenuData maps to types 0 to 3, and each of those ids has an entry here.
     */
    public static Map<String, String> getServiceMap(){
        Map<String, String> map = new HashMap<>();
        map.put("3000000036290971", FEED_FLOW_SERVICE);
        map.put("3000000028115255", SUBWAY_SERVICE);//地铁
        map.put("3000000047575884", FAST_LIVE_SERVICE);//短趣
        map.put("3000000043131091", SPEED_CREATIVITY_SERVICE);//快速制作
        return map;
    }

    /**
     * Five apps map to the same feedback URL. The default item set also offers feedback, so an
     * unknown app id resolves to null when looked up here.
     */
    public static Map<String, String> getFeedBackMap(){
        Map<String, String> map = new HashMap<>();
        map.put("3000000036290971", ALL_FEED_BACK_URL);
        map.put("3000000028115255", ALL_FEED_BACK_URL);//地铁
        map.put("3000000047575884", ALL_FEED_BACK_URL);//短趣
        map.put("3000000043131091", ALL_FEED_BACK_URL);//快速制作
        map.put("3000000050504233", ALL_FEED_BACK_URL);
        return map;
    }

    /**
     * Returns "" for a null map; otherwise it returns the map's value for appId, which is null
     * when appId has no entry, e.g. getServiceMap() with "3000000085841963".
     */
    public static String  getNowAppIdUrl(Map<String, String> map, String appId){
        if(map == null){
            return "";
        }
        return map.get(appId);
    }

    /**
     * appId must be non-null, because a switch on a null String throws NullPointerException.
     * "3000000028115255" gives type 0 and five items: home, service, feedback, switch product,
     * share. "3000000085841963" gives type 4 with home plus share. An unknown id keeps type -1 and
     * gets home, feedback, switch product, share.
     */
    public static List<MoreMenuItemBean> createMenuData(String appId){
        List<MoreMenuItemBean> list = new ArrayList<>();
        int type = -1;
        switch (appId){
            case "3000000036290971":
                type = 1;
                break;
            case "3000000028115255":
                type = 0;//地铁
                break;
            case "3000000047575884":
                type = 2;//短趣
                break;
            case "3000000043131091":
                type = 3;//快速制作
                break;
            case "3000000085841963":
                type = 4;
                break;
            default:
                break;
        }
        switch (type){
            case 0:
            case 1:
            case 2:
                // Types 0 to 2 share one item set. Items built with a null map, home and switch
                // product, are handled by id alone in dispatchClick.
                list.add(new MoreMenuItemBean(ID_HOME,"首页", R.drawable.garbero_menu_home,null));
                list.add(new MoreMenuItemBean(ID_SERVICE,"在线客服", R.drawable.garbero_menu_customer_service,getServiceMap()));
                list.add(new MoreMenuItemBean(ID_FEEDBACK,"我要反馈", R.drawable.garbero_menu_feedback,getFeedBackMap()));
                list.add(new MoreMenuItemBean(ID_SWITCH_PRODUTE,"切换产品线", R.drawable.garbero_menu_switch_product_line,null));
                break;
            case 3://快速制作
                list.add(new MoreMenuItemBean(ID_HOME,"首页", R.drawable.garbero_menu_home,null));
                list.add(new MoreMenuItemBean(ID_SERVICE,"在线客服", R.drawable.garbero_menu_customer_service,getServiceMap()));
                list.add(new MoreMenuItemBean(ID_FEEDBACK,"我要反馈", R.drawable.garbero_menu_feedback,getFeedBackMap()));
                break;
            case 4:
                list.add(new MoreMenuItemBean(ID_HOME,"首页", R.drawable.garbero_menu_home,null));
                break;
            default:
                list.add(new MoreMenuItemBean(ID_HOME,"首页", R.drawable.garbero_menu_home,null));
                list.add(new MoreMenuItemBean(ID_FEEDBACK,"我要反馈", R.drawable.garbero_menu_feedback,getFeedBackMap()));
                list.add(new MoreMenuItemBean(ID_SWITCH_PRODUTE,"切换产品线", R.drawable.garbero_menu_switch_product_line,null));
                break;

        }
        // Added after the switch for every type, so the share item is always present and always
        // last.
        list.add(new ShareMenuItemBean(appId));
        return list;
    }

    /**
     * The latest product-switch dialog, shared by all calls. It is set when a dialog is shown and
     * reset to null by that dialog's dismiss listener.
     */
    private static Dialog dialog;

    public static void showSwitchProduct(){
        try {
            // An exception thrown while starting the request is caught and logged. A failed
            // response does nothing, and no dialog opens in either case.
            NetRequestManager.getInstance().startRequest(new RequestTask().build(new GetSupportLineInfoRequest(), GetSupportLineInfoResponse.class, new NetResponseCallback() {
                @Override
                public void onSuccess(Object data) {
                    GetSupportLineInfoResponse getSupportLineInfoResponse = (GetSupportLineInfoResponse) data;
                    // The dialog is shown only when both the response and its line list are
                    // non-null.
                    if(getSupportLineInfoResponse != null  && getSupportLineInfoResponse.supportLineList != null){
                        Dialoghelper.SwitchListener switchListener = new Dialoghelper.SwitchListener() {
                            @Override
                            public void clickClose() {
                                if(dialog != null) {
                                    dialog.dismiss();
                                }
                            }

                            @Override
                            public void select(SwitchProductItem data) {
                                // When the line's URL carries the app id last opened through
                                // GarberoHelper, the dialog just closes and nothing else opens.
                                if (GarberoHelper.isNowApp(data.url)) {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                } else{
                                    String status = data.status;
                                    // Only status "1" can be opened. Any other status shows the
                                    // line's desc as a toast and leaves the dialog open for
                                    // another choice.
                                    if(!status.equals("1")){
                                        ToastUtil.showShortToast(data.desc);
                                        return;
                                    }
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    CommonNavigationUtil.openPage(data.url);
                                }
                            }
                        };
                        // Each successful response replaces the static reference, even if an
                        // earlier dialog is still showing.
                        dialog = Dialoghelper.showBottomSwitchDialog(KPApplication.getApplication().topActivity, "切换产品线", getSupportLineInfoResponse.supportLineList, switchListener);
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                // Clearing the field makes the close and select handlers skip
                                // dismissing once this dialog is gone.
                                dialog = null;
                            }
                        });
                    }
                }

                @Override
                public void onFailed(String code, String msg) {

                }
            }));
        }catch (Exception e){
            LogUtil.e(e);
        }
    }

}
