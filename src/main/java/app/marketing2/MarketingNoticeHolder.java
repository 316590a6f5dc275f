/*
 * Builds a home-page card that shows an auto-scrolling list of marketing notices and acts on the
 * one tapped. create inflates a root layout with its title hidden and appends the notice layout.
 * viewDrawing stores the list and calls updateNotice, which shows or hides the notice area. create
 * must run before viewDrawing, getView or destroy, because the bindings are null until then.
 */
package app.marketing2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import account.AccountManager;
import app.listener.ViewClickListener;
import app.report.ui.ViewRenderer;

import com.taobao.kepler.R;
import com.taobao.kepler.databinding.HomeItemRootBinding;
import com.taobao.kepler.databinding.NoticeViewBinding;
import com.taobao.kepler2.common.util.NavigationUtil;
import com.taobao.kepler2.ui.main.home.view.marketing.extend.MarketingNoticeBean;

import java.util.ArrayList;
import java.util.List;

public class MarketingNoticeHolder implements ViewRenderer<List<MarketingNoticeBean>, MarketingNoticeHolder> {
    public HomeItemRootBinding rootBinding;
    public NoticeViewBinding noticeBinding;
    /**
     * Starts empty; viewDrawing replaces it, possibly with null, which updateNotice treats as
     * empty.
     */
    public List<MarketingNoticeBean> messages = new ArrayList<>();

    @Override
    public ViewRenderer create(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        rootBinding = DataBindingUtil.bind(inflater.inflate(R.layout.home_item_root, null));
        rootBinding.titleView.setVisibility(View.GONE);
        noticeBinding = DataBindingUtil.bind(inflater.inflate(R.layout.notice_view, null));
        // Must follow the inflation above, since it reads noticeBinding.
        setupClick();
        ((LinearLayout) rootBinding.getRoot()).addView(noticeBinding.getRoot());
        return this;
    }

    public final void updateNotice() {
        if (messages != null && messages.size() > 0) {
            // The first non-empty list builds the scroller; later lists only swap its text.
            if (noticeBinding.tvMessage.isBuild()) {
                noticeBinding.tvMessage.setTextList(messages);
            } else {
                noticeBinding.tvMessage.build(messages);
            }
            noticeBinding.tvMessage.startAutoScroll();
            noticeBinding.rlNotice.setVisibility(View.VISIBLE);
        } else {
            // A null or empty list hides the notice area.
            noticeBinding.rlNotice.setVisibility(View.GONE);
        }
    }

    @Override
    public MarketingNoticeHolder viewDrawing(List<MarketingNoticeBean> bean) {
        this.messages = bean;
        updateNotice();
        return this;
    }

    public final void setupClick() {
        noticeBinding.setOnClick(new ViewClickListener() {
            @Override
            public void viewClick(View view) {
                // Uses the item shown at the moment of the tap and hands its url, message and id
                // to NavigationUtil before either branch runs.
                MarketingNoticeBean bean = noticeBinding.tvMessage.getNowItem();
                NavigationUtil.setUrlMsgIdData(bean.url, bean.msg, bean.msgId);
                if (!AccountManager.isLogin()) {
                    AccountManager.login();
                } else {
                    NavigationUtil.restorePreviousPage();
                }
            }
        });
    }

    public void destroy() {
        // Only stops scrolling; the bindings stay in place.
        noticeBinding.tvMessage.stopAutoScroll();
    }

    @Override
    public View getView() {
        return rootBinding.getRoot();
    }
}
