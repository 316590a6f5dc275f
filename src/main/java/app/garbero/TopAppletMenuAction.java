/*
 * Supplies a custom more-menu action that shows the items from MoreMenuHelper.createMenuData for
 * the attached page's app in a top dialog. attatchPage must run before showMenu, which debounces
 * repeat taps and opens the dialog on the top activity. A grid click goes through
 * dispatchMenuClick to handleMenuItem, which closes the dialog, then opens a URL, goes home,
 * shares or switches product line by item id. The item add and remove hooks are empty, so menu
 * content comes only from createMenuData.
 */
package app.garbero;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.triver.kit.api.widget.action.IMenuAction;
import com.alibaba.triver.kit.widget.action.PriCloseMoreAction;
import com.taobao.kepler.KPApplication;
import com.taobao.kepler.R;
import com.taobao.kepler.databinding.DialogTopAppletMenuBinding;
import com.taobao.kepler.share.KShareInfo;
import com.taobao.kepler.share.ShareFramework;
import com.taobao.kepler.utils.DensityUtils;
import com.taobao.kepler.utils.SysUtils;
import com.taobao.kepler2.common.talrenor.bean.MoreMenuItemBean;
import com.taobao.kepler2.common.talrenor.bean.ShareMenuItemBean;
import com.taobao.kepler2.common.talrenor.more.menu.MoreMenuAdapter;
import com.taobao.kepler2.common.base.adapter.BaseRcvAdapter;
import com.taobao.kepler2.common.util.NavigationUtils;
import logging2.LogUtils2;
import com.taobao.kepler2.common.util.NavigationUtil;
import com.taobao.kepler2.common.view.BaseDialog;
import com.taobao.kepler2.framework.net.NetworkManager;
import com.taobao.kepler2.framework.net.RequestBuilder;
import com.taobao.kepler2.framework.net.RequestCallback;
import com.taobao.kepler2.framework.net.request.GetAppShareInfoRequest;
import com.taobao.kepler2.framework.net.response.GetAppShareInfoResponse;
import com.taobao.kepler2.ui.main.home.view.marketing.classroom.ItemDecoration;

import java.util.List;

import app.listener.ViewClickListener;
import titlebar.ActionContext;
import wa.Page2;
import statusbar.StatusBarHelper;

public class TopAppletMenuAction extends PriCloseMoreAction {
    public final String logTag = "MyPriCloseMoreAction";

    public TopAppletMenuAction(ActionContext context) {
        super(context);
    }

    /**
     * Holds the most recently built dialog; dialogDismiss closes it through this field.
     */
    public BaseDialog<DialogTopAppletMenuBinding> menuDialog = null;

    @Override
    public void addCustomItem(String name, int iconRes, IMenuAction.OnItemClickListener listener) {
    }

    @Override
    public void addCustomItem(String name, String iconUrl, IMenuAction.OnItemClickListener listener) {

    }

    @Override
    public void addItem(IMenuAction.MENU_TYPE menu_type) {

    }

    @Override
    public void attatchPage(Page2 page) {
        // page holds the attached page. showMenu and handleMenuItem read the app id from it, so this
        // must run first.
        this.page = page;
    }

    @Override
    public View getView(Context context) {
        return super.getView(context);
    }

    @Override
    public void hideExtraView() {

    }

    @Override
    public void hideMenu() {
        LogUtils2.d("hideMenu");
    }

    @Override
    public void onHide() {
        super.onHide();
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void removeItem(IMenuAction.MENU_TYPE menu_type) {

    }

    @Override
    public void resetMenu() {
        LogUtils2.d("resetMenu");
    }

    @Override
    public void showMenu() {
        LogUtils2.d("showMenu");
        try {
            // A show is accepted only when more than CLICK_INTERVAL_MS has passed since the last
            // accepted one. Taps at 1000 and 1300 ms differ by 300, so the second is only logged;
            // a tap at 1600 ms (600 later) shows again.
            if (System.currentTimeMillis() - lastShowTime > CLICK_INTERVAL_MS) {
                lastShowTime = System.currentTimeMillis();
                // Needs page set by attatchPage; an exception here is caught below and only
                // logged.
                showTopMenuDialog(KPApplication.getApplication().topActivity, "功能直达", MoreMenuHelper.createMenuData(page.getApp().getAppId()));
            } else {
                LogUtils2.d(logTag, "点击过快");
            }
        } catch (Exception e) {
            LogUtils2.e(e);
        }
    }

    //隐藏窗口
    public void dialogDismiss() {
        if (menuDialog != null) {
            menuDialog.dismiss();
        }
    }

    //点击时间限制
    public final long CLICK_INTERVAL_MS = 500;
    /**
     * Epoch milliseconds of the last accepted show; rejected taps leave it unchanged, so rapid
     * tapping cannot keep pushing the window forward.
     */
    public long lastShowTime = 0;

    //显示气泡的初始化
    public final Dialog showTopMenuDialog(Context context, String title, List<MoreMenuItemBean> list) {
        // Each call builds, shows and returns a new dialog stored in menuDialog; context must be
        // an Activity, since it is cast for the status bar helper.
        menuDialog = new BaseDialog<>(context, R.style.SwitchDialog);
        menuDialog.setContentView(R.layout.dialog_top_applet_menu);
        menuDialog.mViewBinding.tvTitle.setText(title);
        MoreMenuAdapter adapter = new MoreMenuAdapter();
        adapter.setList(list);
        // Four columns, matching the column count given to the spacing decoration below, with 12
        // dp gaps converted to pixels.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        menuDialog.mViewBinding.rv.setLayoutManager(layoutManager);
        menuDialog.mViewBinding.rv.addItemDecoration(new ItemDecoration(DensityUtils.dp2px(context, 12), DensityUtils.dp2px(context, 12), 4));
        menuDialog.mViewBinding.rv.setAdapter(adapter);
        adapter.setItemClickListener(new BaseRcvAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The item is read from the adapter at click time, so the dispatched item is the
                // one the grid shows.
                dispatchMenuClick(TopAppletMenuAction.this, adapter.getData().get(position));
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });
        menuDialog.mViewBinding.setOnClick(new ViewClickListener() {
            @Override
            public void viewClick(View v) {
                int vid = v.getId();
                // Only the close icon and the bottom mask view close the dialog; other clicks
                // routed here do nothing.
                if (vid == R.id.iv_close || vid == R.id.view_bottom_mark) {
                    dialogDismiss();
                }
            }
        });
        Window window = menuDialog.getWindow();
        if (window != null) {
            // The window fills the screen and anchors to the top, so the title row gets a top
            // margin of the status bar height to sit below the bar.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.TOP);
            StatusBarHelper.with((Activity) context, menuDialog).init();
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) menuDialog.mViewBinding.llTitle.getLayoutParams();
            p.topMargin = SysUtils.getStatusBarHeight(menuDialog.mViewBinding.llTitle.getContext());
            menuDialog.mViewBinding.llTitle.setLayoutParams(p);
            window.setWindowAnimations(R.style.dialog_top_anim); // 添加动画
        }
        menuDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Undoes the status bar setup for this dialog on every dismissal, including those
                // from dialogDismiss.
                StatusBarHelper.destroy((Activity) context, menuDialog);
            }
        });
        menuDialog.show();
        return menuDialog;
    }

    /**
     * URL items look up their own map by the current app id; a missing key gives null and a
     * missing map gives an empty string, and either is passed to NavigationUtil.openPage
     * unchanged.
     */
    public final void handleMenuItem(final MoreMenuItemBean item) {
        //点击菜单后要把气泡关闭了；
        dialogDismiss();
        String nowappid = page.getApp().getAppId();
        switch (item.id) {
            case MoreMenuHelper.ID_HOME:
                NavigationUtils.goToHomePage(KPApplication.getApplication(), 0);
                break;
            case MoreMenuHelper.ID_SERVICE:
                NavigationUtil.openPage(MoreMenuHelper.getNowAppIdUrl(item.url, nowappid));
                break;
            case MoreMenuHelper.ID_FEEDBACK:
                NavigationUtil.openPage(MoreMenuHelper.getNowAppIdUrl(item.url, nowappid));
                break;
            case MoreMenuHelper.ID_MESSAGE:
                NavigationUtil.openPage(MoreMenuHelper.getNowAppIdUrl(item.url, nowappid));
                break;
            case MoreMenuHelper.ID_MANAGER:
                NavigationUtil.openPage(MoreMenuHelper.getNowAppIdUrl(item.url, nowappid));
                break;
            case MoreMenuHelper.ID_REPORT:
                NavigationUtil.openPage(MoreMenuHelper.getNowAppIdUrl(item.url, nowappid));
                break;
            case MoreMenuHelper.ID_SHARE:
                // The cast requires the share item to be a ShareMenuItemBean, as createMenuData
                // appends; its pre-share info supplies the URL sent in the request.
                final KShareInfo shareInfo = ((ShareMenuItemBean) item).getBeforeKShareInfo();
                GetAppShareInfoRequest request = new GetAppShareInfoRequest();
                request.url = shareInfo.mUrl;
                request.type="miniapp";
                NetworkManager.getInstance().startRequest(new RequestBuilder()
                        .build(request, GetAppShareInfoResponse.class, new RequestCallback() {
                            @Override
                            public void onSuccess(Object response) {
                                GetAppShareInfoResponse resp = (GetAppShareInfoResponse) response;
                                // Shares through the top activity at response time, merging the
                                // original share info with the returned shareUrl.
                                ShareFramework.getFramework(KPApplication.getApplication().topActivity).share(((ShareMenuItemBean) item).getKShareInfo(shareInfo, resp.shareUrl));
                            }

                            @Override
                            public void onFailed(String errorCode, String msg) {
                            }
                        }));
                break;
            case MoreMenuHelper.ID_SWITCH_PRODUTE:
                MoreMenuHelper.showSwitchProduct();
                break;
            default:
                break;
        }
    }

    //菜单点击
    public static void dispatchMenuClick(TopAppletMenuAction menuAction, MoreMenuItemBean item) {
        // Static entry point used by the grid click listener, forwarding to the given instance.
        menuAction.handleMenuItem(item);
    }
}
