/*
 * Builds the per-app list of top-menu items and the lookup tables those items carry.
 * createMenuData picks a fixed item set by app id and appends a share item last. Each URL-bearing
 * item holds a map from app id to target URL, which the click handler resolves against the current
 * app id through getNowAppIdUrl. showSwitchProduct fetches product lines and shows them in a
 * bottom dialog kept in the shared static currentDialog, so listener callbacks can dismiss it and
 * its dismiss listener can clear it.
 */
package app.garbero;

import android.app.Dialog;
import android.content.DialogInterface;

import com.taobao.kepler.KPApplication;
import com.taobao.kepler.R;
import com.taobao.kepler2.common.talrenor.GarberoHelper;
import com.taobao.kepler2.common.talrenor.bean.MoreMenuItemBean;
import com.taobao.kepler2.common.talrenor.bean.ShareMenuItemBean;
import com.taobao.kepler2.common.talrenor.bean.SwitchProductItem;
import logging2.LogUtils2;
import com.taobao.kepler2.common.util.NavigationUtil;
import com.taobao.kepler2.common.util.ToastUtil;
import com.taobao.kepler2.framework.net.NetworkManager;
import com.taobao.kepler2.framework.net.RequestBuilder;
import com.taobao.kepler2.framework.net.RequestCallback;
import com.taobao.kepler2.framework.net.request.GetSupportLineInfoRequest;
import com.taobao.kepler2.framework.net.response.GetSupportLineInfoResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dialogs.RechargeDialogs;

public class MoreMenuHelper {
    /**
     * Item ids compared in TopAppletMenuAction.handleMenuItem to pick an action; createMenuData
     * itself only assigns the home, service, feedback and switch ids, while the share item is
     * built by ShareMenuItemBean from the app id.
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
     * Returns a new list on each call; appid must not be null, because a switch on a null String
     * throws NullPointerException. For example, 3000000043131091 yields home, service, feedback,
     * then share (4 items), while an unlisted id takes the default branch: home, feedback, switch
     * product line, then share.
     */
    public static List<MoreMenuItemBean> createMenuData(String appid) {
        List<MoreMenuItemBean> list = new ArrayList<>();
        switch (appid) {
            case "3000000047575884":
            case "3000000028115255":
            case "3000000036290971":
                list.add(new MoreMenuItemBean(ID_HOME, "首页", R.drawable.garbero_menu_home, null));
                list.add(new MoreMenuItemBean(ID_SERVICE, "在线客服", R.drawable.garbero_menu_customer_service, getServiceMap()));
                list.add(new MoreMenuItemBean(ID_FEEDBACK, "我要反馈", R.drawable.garbero_menu_feedback, getFeedBackMap()));
                list.add(new MoreMenuItemBean(ID_SWITCH_PRODUTE, "切换产品线", R.drawable.garbero_menu_switch_product_line, null));
                break;
            case "3000000043131091":
                list.add(new MoreMenuItemBean(ID_HOME, "首页", R.drawable.garbero_menu_home, null));
                list.add(new MoreMenuItemBean(ID_SERVICE, "在线客服", R.drawable.garbero_menu_customer_service, getServiceMap()));
                list.add(new MoreMenuItemBean(ID_FEEDBACK, "我要反馈", R.drawable.garbero_menu_feedback, getFeedBackMap()));
                break;
            case "3000000085841963":
                list.add(new MoreMenuItemBean(ID_HOME, "首页", R.drawable.garbero_menu_home, null));
                break;
            default:
                list.add(new MoreMenuItemBean(ID_HOME, "首页", R.drawable.garbero_menu_home, null));
                list.add(new MoreMenuItemBean(ID_FEEDBACK, "我要反馈", R.drawable.garbero_menu_feedback, getFeedBackMap()));
                list.add(new MoreMenuItemBean(ID_SWITCH_PRODUTE, "切换产品线", R.drawable.garbero_menu_switch_product_line, null));
                break;
        }
        // Added after the switch, so every branch, including the default, ends with the share
        // item.
        list.add(new ShareMenuItemBean(appid));
        return list;
    }

    /**
     * Gives an empty string when the item carries no map (home and switch items pass null),
     * otherwise the map entry, which is null when the app id is not a key.
     */
    public static String getNowAppIdUrl(Map<String, String> map, String nowappid) {
        if (map == null) return "";
        return map.get(nowappid);
    }

    /**
     * Each map factory returns a fresh HashMap on every call, so each item gets its own map keyed
     * by app id.
     */
    public static Map<String, String> getMessageMap() {
        Map<String, String> map = new HashMap<>();
        map.put("3000000036290971", "https://m.miniapp.example?_talrenor_appid=3000000036290971&page=pages/message/message");
        map.put("3000000028115255", "https://m.miniapp.example?_talrenor_appid=3000000028115255&page=pages/profile/message-list/message-list");
        map.put("3000000047575884", "https://m.miniapp.example?_talrenor_appid=3000000047575884&page=pages/message/message");
        return map;
    }

    public static Map<String, String> getManagerMap() {
        Map<String, String> map = new HashMap<>();
        map.put("3000000036290971", "https://m.miniapp.example?_talrenor_appid=3000000036290971&page=pages/manage/manage");
        map.put("3000000028115255", "https://m.miniapp.example?_talrenor_appid=3000000028115255&page=pages/manage/manage");
        map.put("3000000047575884", "https://m.miniapp.example?_talrenor_appid=3000000047575884&page=pages/manage/manage");
        return map;
    }

    public static Map<String, String> getReportMap() {
        Map<String, String> map = new HashMap<>();
        map.put("3000000036290971", "https://m.miniapp.example?_talrenor_appid=3000000036290971&page=pages/index/report/report");
        map.put("3000000028115255", "https://m.miniapp.example?_talrenor_appid=3000000028115255&page=pages/report/report");
        map.put("3000000047575884", "https://m.miniapp.example?_talrenor_appid=3000000047575884&page=pages/index/report/report");
        return map;
    }

    /**
     * Covers exactly the four ids whose createMenuData branch adds a service item, so every
     * service item built there resolves to a non-null URL.
     */
    public static Map<String, String> getServiceMap() {
        Map<String, String> map = new HashMap<>();

        map.put("3000000036290971", "https://ai.helpbot.example/intl/index.htm?from=sSoo1uYllC");
        map.put("3000000028115255", "https://ai.helpbot.example/intl/index.htm?from=Ct6fBMPNwx");
        map.put("3000000047575884", "https://ai.helpbot.example/intl/index.htm?from=x7wW87RAHM");
        map.put("3000000043131091", "https://ai.helpbot.example/intl/index.htm?from=3pffmESXZQ");

        return map;
    }

    /**
     * Holds five entries with one shared target; for example, 3000000050504233 reaches the default
     * branch of createMenuData and resolves here, but any id outside these five still gets a
     * feedback item that resolves to null.
     */
    public static Map<String, String> getFeedBackMap() {
        Map<String, String> map = new HashMap<>();
        map.put("3000000036290971", "https://feedback.shop.example/h5/m/feedbacks?productId=1484&source=marketsla");
        map.put("3000000028115255", "https://feedback.shop.example/h5/m/feedbacks?productId=1484&source=marketsla");
        map.put("3000000047575884", "https://feedback.shop.example/h5/m/feedbacks?productId=1484&source=marketsla");
        map.put("3000000043131091", "https://feedback.shop.example/h5/m/feedbacks?productId=1484&source=marketsla");
        map.put("3000000050504233", "https://feedback.shop.example/h5/m/feedbacks?productId=1484&source=marketsla");
        return map;
    }

    /**
     * Shared by all callers; showing another switch dialog replaces the reference, and the dismiss
     * listener set in showSwitchProduct resets it to null.
     */
    public static Dialog currentDialog;

    public static Dialog getCurrentDialog() {
        return currentDialog;
    }

    public static void setCurrentDialog(Dialog currentDialog) {
        MoreMenuHelper.currentDialog = currentDialog;
    }

    //拉取切换产品线
    public static void showSwitchProduct() {
        // Exceptions thrown while building or starting the request are logged, not propagated.
        try {
            NetworkManager.getInstance().startRequest(new RequestBuilder()
                    .build(new GetSupportLineInfoRequest(), GetSupportLineInfoResponse.class, new RequestCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            GetSupportLineInfoResponse resp = (GetSupportLineInfoResponse) response;
                            // No dialog is shown when the response or its list is null.
                            if (resp != null && resp.supportLineList != null) {
                                RechargeDialogs.SwitchProductListener listener = new RechargeDialogs.SwitchProductListener() {
                                    @Override
                                    public void clickClose() {
                                        if (getCurrentDialog() != null) {
                                            getCurrentDialog().dismiss();
                                        }
                                    }

                                    @Override
                                    public void select(SwitchProductItem switchProductItem) {
                                        // Picking the line already running just closes the dialog;
                                        // a status other than "1" shows desc as a toast and leaves
                                        // the dialog open; status "1" closes it before opening the
                                        // line's URL.
                                        if (GarberoHelper.isNowApp(switchProductItem.url)) {
                                            if (getCurrentDialog() != null) {
                                                getCurrentDialog().dismiss();
                                            }
                                        } else {
                                            if (!switchProductItem.status.equals("1")) {
                                                ToastUtil.showShortToast(switchProductItem.desc);
                                            } else {
                                                if (getCurrentDialog() != null) {
                                                    getCurrentDialog().dismiss();
                                                }
                                                NavigationUtil.openPage(switchProductItem.url);
                                            }
                                        }
                                    }
                                };
                                // Shown on the application's top activity, and it must be stored
                                // before the next line reads it back to attach the dismiss
                                // listener.
                                setCurrentDialog(RechargeDialogs.showBottomSwitchDialog(KPApplication.getApplication().topActivity, "切换产品线", resp.supportLineList, listener));
                                getCurrentDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        // Clearing the reference on every dismissal, whichever
                                        // path closed the dialog, keeps getCurrentDialog from
                                        // returning a dismissed dialog.
                                        setCurrentDialog(null);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailed(String errorCode, String msg) {

                        }
                    }));
        } catch (Exception e) {
            LogUtils2.e(e);
        }
    }

}
