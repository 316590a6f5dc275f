/*
 * Shows a follow button in the title bar, labelled from KitUtils.getPriSubscribeString, and keeps
 * it in step with the favor state held by FavorManager. getView inflates the layout once, wires a
 * click to toggleFavor, styles the button and, for a logged-in account, asks for the current
 * state. Each FavorManager call gets a FavorCallback tagged check, add or remove. Its onSuccess
 * sets isFavored, reports the change, shows a toast and then calls updateFavorView, which redraws
 * the icon and label and pushes the state to IFollowProxy. isFavored is the shared state that
 * decides whether the next click adds or removes.
 */
package com.alibaba.triver.kit.widget.action;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.util.Pair;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVAccountService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.triver.kit.api.proxy.IFollowProxy;
import com.alibaba.triver.kit.utils.KitUtils;
import com.alibaba.triver.utils.CommonUtils;
import com.taobao.uikit.extend.component.unify.Toast.TBToast;

import app.exit.AppFrameInfo;
import app.utils.AppMonitorBasics;
import favor.FavorManager;
import titlebar.Action;
import view.FavorView;
import app.res.IdRes2;
import app.resources2.LayoutIds;
import res.DrawableIds;
import wa.Page2;

public class AttentionAction extends Action implements FavorView {

    /**
     * Built on the first getView call and returned by every later call.
     */
    public View rootView;

    /**
     * Set only inside getView, so setStyle and setOnClickListener do nothing before the first
     * getView call.
     */
    public View attentionButton;

    /**
     * Replaced on each getView call and used for dp conversion, the spm lookup and toasts.
     */
    public Context context;

    /**
     * 控制是否已经关注
     */
    public boolean isFavored = false;

    /**
     * 左侧的图标
     */
    public ImageView imageView;

    /**
     * 关注取消文本
     */
    public TextView textView;

    /**
     * Supplies the app passed to FavorManager, monitoring and IFollowProxy; when it is null,
     * checkFavorStatus and sendFavorChange do nothing.
     */
    public Page2 page;

    public AttentionAction(Page2 page) {
        this.page = page;
    }

    @Override
    public View getView(Context context) {
        this.context = context;
        // The null check means only the first call inflates, styles and queries; later calls just
        // return the same view.
        if (rootView == null) {
            rootView = View.inflate(context, LayoutIds.garbero_attention_pri, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rootView.setLayoutParams(layoutParams);

            attentionButton = rootView.findViewById(IdRes2.attentionBnt);
            imageView = attentionButton.findViewById(IdRes2.attentionLogo);
            textView = attentionButton.findViewById(IdRes2.attentionTxt);
            textView.setText(KitUtils.getPriSubscribeString());

            attentionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleFavor();
                }
            });

            // Runs after the child views are found, because setStyle resizes imageView and
            // recolours textView.
            setStyle(""); //设置样式
            checkFavorStatus(); //查询收藏状态
        }
        return rootView;
    }

    /**
     * Queries FavorManager only when the account service reports a login. The app passed to
     * isLogin is unwrapped from AppFrameInfo and stays null for any other app type. The answer
     * arrives in a FavorCallback tagged check.
     */
    public void checkFavorStatus() {
        if (page != null) {
            App app = null;
            if (page.getApp() instanceof AppFrameInfo) {
                app = ((AppFrameInfo) page.getApp()).getApp();
            }
            if (RVProxy.get(RVAccountService.class).isLogin(app)) {
                if (page != null) {
                    FavorManager.checkFavor(page.getApp(), new FavorCallback("check"));
                }
            }
        }
    }

    public final void sendFavorChange(boolean favor) {
        if (page != null) {
            AppMonitorBasics.sendFavorChangeEvent(page.getApp(), favor);
        }
    }

    /**
     * The icon and label follow the isFavored field, not the argument, which goes only to
     * updateFollowStatus; FavorCallback passes isFavored itself, so both agree there.
     */
    public final void updateFavorView(boolean isFavored) {
        imageView.setVisibility(this.isFavored ? View.GONE : View.VISIBLE);
        textView.setText(this.isFavored ? "已" + KitUtils.getPriSubscribeString() : KitUtils.getPriSubscribeString());
        updateFollowStatus(isFavored);
    }

    /**
     * Chooses add or remove from the current isFavored. The field itself changes only when the
     * matching FavorCallback succeeds, not on the click.
     */
    public final void toggleFavor() {
        if (!isFavored) {
            AppMonitorBasics.commitViewHit(page, "Attention", new Pair<String, String>("miniapp_object_type", "index"));
            // The spm is looked up with the context as an Activity, or with null when the context
            // is not one.
            FavorManager.addFavor(page.getApp(), CommonUtils.getSpm(context instanceof Activity ? (Activity) context : null, page), new FavorCallback("add"));
        } else {
            AppMonitorBasics.commitViewHit(page, "UnAttention", new Pair<String, String>("miniapp_object_type", "index"));
            FavorManager.removeFavor(page.getApp(), new FavorCallback("remove"));
        }
    }

    /**
     * Replaces the toggleFavor listener that getView installed.
     */
    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        if (attentionButton != null) {
            attentionButton.setOnClickListener(onClickListener);
        }
    }

    /**
     * The icon is sized 9 dp square with a 2.5 dp right margin; the background, plus icon and text
     * colour each take the dark or light variant chosen by isDark(style).
     */
    @Override
    public void setStyle(String style) {
        if (attentionButton != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            attentionButton.setBackgroundResource(isDark(style) ? DrawableIds.garbero_round_horizon_border_more_dark : DrawableIds.garbero_round_horizon_border_more);
            layoutParams.height = AppMonitorBasics.dip2px(context, 9);
            layoutParams.rightMargin = AppMonitorBasics.dip2px(context, 2.5f);
            layoutParams.width = AppMonitorBasics.dip2px(context, 9);
            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(isDark(style) ? DrawableIds.garbero_add_dark : DrawableIds.garbero_add_light);
            textView.setTextColor(isDark(style) ? Color.BLACK : Color.WHITE);
        }
    }

    /**
     * Changes only the icon and label; unlike updateFavorView it leaves isFavored and IFollowProxy
     * untouched.
     */
    @Override
    public void switchFavorStatus(boolean favor) {
        imageView.setVisibility(favor ? View.GONE : View.VISIBLE);
        textView.setText(favor ? "已" + KitUtils.getPriSubscribeString() : KitUtils.getPriSubscribeString());
    }

    /**
     * The type string picks the branch in both methods. With any other value onSuccess changes no
     * state but still redraws from isFavored.
     */
    public class FavorCallback implements callback.ResultCallback<Boolean>  {
        public String type;

        public FavorCallback(String type) {
            this.type = type;
        }

        @Override
        public void onSuccess(final Boolean result) {
            // A null result stops here, so neither isFavored nor the view changes.
            if (result == null) {
                return;
            }
            if ("check".equals(type)) {
                isFavored = result;
            } else if ("add".equals(type)) {
                isFavored = true;
                sendFavorChange(true);
                // The toast waits for the notify info. A non-null name gives the long message-push
                // toast, while null or a failure gives the shorter home-page hint toast.
                FavorManager.getNotifyInfo(page.getApp(), new callback.ResultCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        if (result != null) {
                            showLongToast( KitUtils.getPriSubscribeString() + "成功，您可以在消息中接收" + result + "的推送");
                        } else {
                            showToast( KitUtils.getPriSubscribeString() +"成功，您可以在【手淘首页】-【"+ KitUtils.getPriSubscribeString() +"】查看");
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        showToast( KitUtils.getPriSubscribeString() +"成功，您可以在【手淘首页】-【"+ KitUtils.getPriSubscribeString() +"】查看");
                    }
                });

            } else if ("remove".equals(type)) {
                isFavored = false;
                showToast("取消" + KitUtils.getPriSubscribeString() + "成功");

                sendFavorChange(false);
            }
            // Runs for check, add and remove alike, after isFavored has been set.
            updateFavorView(isFavored);
        }

        @Override
        public void onFailure(String errorMsg, String errorType) {
            // A failed check shows nothing and the view keeps its previous state.
            if ("add".equals(type)) {
                showToast(KitUtils.getPriSubscribeString() +"异常，请稍后再试");
            } else if ("remove".equals(type)) {
                showToast("取消" + KitUtils.getPriSubscribeString() + "异常，请稍后再试");
            }
        }
    }
    /**
     * Shows the text centred on screen, using the context from the last getView call.
     */
    public final void showToast(String text) {
        TBToast toast = TBToast.makeText(context, text);
        Point size = new Point();
        Display display = toast.getWindowManager().getDefaultDisplay();
        display.getSize(size);
        toast.setGravity(Gravity.CENTER, 0, 0);

        toast.show();

    }
    public final void showLongToast(String text) {
        TBToast toast = TBToast.makeText(context, text);
        // A 1000 px width limit and up to four lines give the longer add-success message room.
        toast.getTextView().setMaxWidth(1000);
        toast.getTextView().setMaxLines(4);

        Point size = new Point();
        Display display = toast.getWindowManager().getDefaultDisplay();
        display.getSize(size);
        toast.setGravity(Gravity.CENTER, 0, 0);

        toast.show();
    }

    /**
     * Any exception from the proxy lookup or the call is logged and not rethrown, so the view
     * update still completes.
     */
    public final void updateFollowStatus(boolean isFollow) {
        try {
            RVProxy.get(IFollowProxy.class).updateFavorStatus(page.getApp(), isFollow);
        }catch (Exception e){
            RVLogger.e("PriFavorAction","updateFollowProxy: ",e);
        }
    }
}
