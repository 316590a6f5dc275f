/*
 * Replaces the container's more menu with a full-screen, top-anchored dialog listing the items
 * that TalrenorMoreMenuClickManager.createMenuData builds for the current app. The container hands
 * over the page through attatchPage. showMenu throttles taps, reads the app id from that page and
 * opens the dialog. A tapped item goes to dispatchClick, which closes the dialog and then opens a
 * page, returns home, shares or starts product switching. The add, remove and custom-item
 * overrides are empty, so items the container asks to add never appear; the dialog field links
 * showing to dismissing, and the two timing fields hold the throttle state.
 */
package com.taobao.kepler2.common.talrenor.more.menu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import wa.Page2;
import titlebar.ActionContext;
import com.alibaba.triver.kit.api.widget.action.IMenuAction;
import com.alibaba.triver.kit.widget.action.PriCloseMoreAction;
import com.gyf.immersionbar.ImmersionBar;
import com.taobao.kepler.KPApplication;
import com.taobao.kepler.R;
import com.taobao.kepler.databinding.DialogTopAppletMenuBinding;
import com.taobao.kepler.share.KShareInfo;
import com.taobao.kepler.share.ShareFramework;
import com.taobao.kepler.utils.DimenUtil;
import com.taobao.kepler.utils.SysUtils;
import com.taobao.kepler2.common.talrenor.bean.MoreMenuItemBean;
import com.taobao.kepler2.common.talrenor.bean.ShareMenuItemBean;
import com.taobao.kepler2.common.base.adapter.BaseRcvAdapter;
import app.listener.ViewClickListener;
import com.taobao.kepler2.common.util.CommonNavigationUtil;
import com.taobao.kepler2.common.util.LogUtil;
import com.taobao.kepler2.common.util.NavigationUtils;
import com.taobao.kepler2.common.view.BaseDialog;
import com.taobao.kepler2.framework.net.NetRequestManager;
import com.taobao.kepler2.framework.net.NetResponseCallback;
import com.taobao.kepler2.framework.net.RequestTask;
import com.taobao.kepler2.framework.net.request.GetAppShareInfoRequest;
import com.taobao.kepler2.framework.net.response.GetAppShareInfoResponse;
import com.taobao.kepler2.ui.main.home.view.marketing.classroom.ItemDecoration;

import java.util.List;

public class MyPriCloseMoreAction extends PriCloseMoreAction {
    private final String TAG = "MyPriCloseMoreAction";
    /**
     * The most recently shown menu dialog, null until the first menu opens. Each tap that passes
     * the throttle replaces it, and dialogDismiss closes only this one.
     */
    BaseDialog<DialogTopAppletMenuBinding> dialog = null;

    public MyPriCloseMoreAction(ActionContext mTitleView) {
        super(mTitleView);
    }

    @Override
    public View getView(Context context) {
        return super.getView(context);
    }

    /**
     * Left empty because menu content comes only from createMenuData; the same holds for the
     * remove and custom-item overrides below.
     */
    @Override
    public void addItem(IMenuAction.MENU_TYPE menuType) {

    }

    @Override
    public void removeItem(IMenuAction.MENU_TYPE menuType) {

    }

    @Override
    public void addCustomItem(String name, int imageResId, IMenuAction.OnItemClickListener onMenuItemClickListener) {

    }

    @Override
    public void addCustomItem(String name, String iconUrl, IMenuAction.OnItemClickListener onMenuItemClickListener) {

    }

    /**
     * Stores the page in the inherited field that showMenu and dispatchClick read the app id from,
     * so this must run before the menu is opened.
     */
    @Override
    public void attatchPage(Page2 mPage) {
        this.page = mPage;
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
    public void hideExtraView() {

    }

    @Override
    public void showMenu() {
        LogUtil.d("showMenu");
        // A tap counts only when more than clickInterval ms have passed since the last accepted
        // tap. For example, if a tap is accepted at 1000, a tap at 1300 (gap 300) is dropped and
        // one at 1600 (gap 600) opens the menu. Dropped taps leave lastClickTime unchanged.
        try {
            //忽略过快的重复点击
            if(System.currentTimeMillis() - lastClickTime > clickInterval){
                lastClickTime = System.currentTimeMillis();
                // Any exception here is caught below and only logged. That includes a
                // NullPointerException from createMenuData when the app id is null.
                showBottomSwitchDialog(KPApplication.getApplication().topActivity, "功能直达", TalrenorMoreMenuClickManager.createMenuData(page.getApp().getAppId()));
            }else {
                LogUtil.d(TAG,"点击过快");
            }
        }catch (Exception e){
            LogUtil.e(e);
        }

    }

    @Override
    public void hideMenu() {
        LogUtil.d("hideMenu");
    }

    @Override
    public void resetMenu() {
        LogUtil.d("resetMenu");
    }

    /**
     * Builds a fresh dialog on every call: a 4-column grid with 12 dp spacing, plus a close icon
     * and a bottom mask that both dismiss it. context must be an Activity, because the
     * immersion-bar setup and teardown cast it.
     */
    private Dialog showBottomSwitchDialog(Context context, String title, List<MoreMenuItemBean> list){
        dialog = new BaseDialog<>(context, R.style.SwitchDialog);
        dialog.setContentView(R.layout.dialog_top_applet_menu);
        dialog.mViewBinding.tvTitle.setText(title);
        MoreMenuAdapter moreMenuAdapter = new MoreMenuAdapter();
        moreMenuAdapter.setList(list);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,4);
        dialog.mViewBinding.rv.setLayoutManager(gridLayoutManager);
        dialog.mViewBinding.rv.addItemDecoration(new ItemDecoration(DimenUtil.dp2px(context, 12), DimenUtil.dp2px(context, 12), 4));
        dialog.mViewBinding.rv.setAdapter(moreMenuAdapter);
        moreMenuAdapter.setItemClickListener(new BaseRcvAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's data, which is the list passed in, so the
                // bean matches the tapped cell.
                dispatchClick((MoreMenuItemBean) moreMenuAdapter.getData().get(position));

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        dialog.mViewBinding.setOnClick(new ViewClickListener() {
            @Override
            public void viewClick(View view) {
                int id = view.getId();
                if(id == R.id.iv_close || id == R.id.view_bottom_mark){
                    dialogDismiss();
                }
            }
        });
        Window window = dialog.getWindow();
        if (window != null) {
            // The window fills the screen and is pinned to the top.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.TOP);
            ImmersionBar.with((Activity) context, dialog).init();
            LinearLayout.LayoutParams layoutParams =  (LinearLayout.LayoutParams)dialog.mViewBinding.llTitle.getLayoutParams();
            // Pushes the title row down by the status bar height so the title starts below the
            // status bar area.
            layoutParams.topMargin = SysUtils.getStatusBarHeight(dialog.mViewBinding.llTitle.getContext());
            dialog.mViewBinding.llTitle.setLayoutParams(layoutParams);
            window.setWindowAnimations(R.style.dialog_top_anim);
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Releases the immersion-bar state bound to this dialog, matching the init above.
                // It runs on every dismissal, including one made through dialogDismiss.
                ImmersionBar.destroy((Activity) context, dialog);
            }
        });
        dialog.show();
        return dialog;
    }



    private void dispatchClick(MoreMenuItemBean data){
        // The menu is closed first for every tapped item, including ids that lead to no action.
        dialogDismiss();
        String appId = page.getApp().getAppId();
        switch (data.id){
            case TalrenorMoreMenuClickManager.ID_MESSAGE:
            case TalrenorMoreMenuClickManager.ID_MANAGER:
            case TalrenorMoreMenuClickManager.ID_REPORT:
            case TalrenorMoreMenuClickManager.ID_FEEDBACK:
            case TalrenorMoreMenuClickManager.ID_SERVICE:
                // These items carry a map from app id to URL, and the URL for the current app is
                // looked up and opened. An app id with no entry yields null.
                CommonNavigationUtil.openPage(TalrenorMoreMenuClickManager.getNowAppIdUrl(data.url, appId));
                break;
            case TalrenorMoreMenuClickManager.ID_HOME:
                NavigationUtils.goToHomePage(KPApplication.getApplication(), 0);
                break;
            case TalrenorMoreMenuClickManager.ID_SHARE:
                // The cast relies on the share item being a ShareMenuItemBean, which
                // createMenuData appends last for every app.
                ShareMenuItemBean shareMenuItemBean = (ShareMenuItemBean) data;
                KShareInfo kShareInfo = shareMenuItemBean.getBeforeKShareInfo();
                GetAppShareInfoRequest getAppShareInfoRequest = new GetAppShareInfoRequest();
                getAppShareInfoRequest.url = kShareInfo.mUrl;
                getAppShareInfoRequest.type = "miniapp";
                // Requests a share link for the page URL with type "miniapp". On success, the
                // returned shareUrl is merged into the earlier share info and shared from the
                // current top activity. A failed request ends with nothing shown.
                NetRequestManager.getInstance().startRequest(new RequestTask().build(getAppShareInfoRequest, GetAppShareInfoResponse.class, new NetResponseCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        GetAppShareInfoResponse getAppShareInfoResponse = (GetAppShareInfoResponse) data;
                        KShareInfo shareInfo = shareMenuItemBean.getKShareInfo(kShareInfo, getAppShareInfoResponse.shareUrl);
                        ShareFramework.getFramework(KPApplication.getApplication().topActivity).share(shareInfo);

                    }

                    @Override
                    public void onFailed(String code, String msg) {

                    }
                }));
                break;
            case TalrenorMoreMenuClickManager.ID_SWITCH_PRODUTE:
                // Product switching runs its own request and dialog in
                // TalrenorMoreMenuClickManager.
                TalrenorMoreMenuClickManager.showSwitchProduct();

                break;
            default:

                break;

        }

    }

    /**
     * Does nothing before the first menu is shown; after that it dismisses the latest dialog.
     */
    public void dialogDismiss(){
        if(dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Minimum gap in milliseconds between two accepted menu taps.
     */
    private final long clickInterval = 500;

    /**
     * Time of the last accepted tap in epoch milliseconds; the starting value of 0 lets the first
     * tap through.
     */
    private long lastClickTime = 0;


}
