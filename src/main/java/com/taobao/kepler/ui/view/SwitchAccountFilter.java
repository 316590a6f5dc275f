/*
 * Shows a full-screen popup that lists the stored accounts plus a trailing add-account row, and
 * reports the user's choice through AccountSelectListener. show() reloads the list from
 * AccountManager, dims the background and flips the anchor's arrow up. hide() dismisses the popup,
 * hides the views and slides back any open delete confirm, while the dismiss listener restores the
 * down arrow. Each non-active account row has a delete icon that slides a confirm view in, and
 * tapping that confirm removes the account. The adapter, the item clicks and the delete flow all
 * share the accounts list, and row positions index into it directly.
 */
package com.taobao.kepler.ui.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.account.AccountManager;
import com.taobao.kepler.common.AppResources;
import com.taobao.kepler.dal.model.Account;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.kepler.utils.SysUtils;
import com.taobao.kepler.utils.DeviceUtil;
import com.taobao.kepler.widget.util.ActivityUtils;

import java.util.List;

/**
 * @desc 切换账户控件
 */
public class SwitchAccountFilter implements Animation.AnimationListener {
    /**
     * Negative, so the slide distance -(width + deleteOffset) falls one dp short of the full
     * width. For example, a 200px confirm with dp2px(1) = 3 moves to -197.
     */
    private static final int deleteOffset = -DeviceUtil.dp2px(1);

    private Context context;
    private LayoutInflater inflater;

    /**
     * onAdd and onSelect are fired from item clicks, and only when a listener has been set.
     */
    public interface AccountSelectListener {
        void onShow();

        void onHide();

        void onAdd();

        void onSelect(Long uid);
    }

    private Animation unfoldAnimation;
    private Animation foldAnimation;
    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;
    private TextView anchorView;
    private Drawable popupBackground;
    private View rootView;
    @BindView(R.color.sienna)
    View mBg;
    @BindView(R.color.silver)
    View mContainer;
    @BindView(R.color.skyblue)
    ListView mList;

    private PopupWindow popupWindow;
    private AccountListAdapter adapter;
    private List<Account> accounts;
    private AccountSelectListener listener;
    private Drawable upArrow;
    private Drawable downArrow;
    private String pageName;

    /**
     * Runs on every dismissal, including outside taps, so the anchor's arrow returns to down
     * however the popup was closed.
     */
    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            if (anchorView != null) {
                anchorView.setCompoundDrawablesWithIntrinsicBounds(null, null, downArrow, null);
            }
        }
    };

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    /**
     * The layout is inflated without attaching it to parent. Binding must happen before initViews,
     * because initViews uses mList and mBg.
     */
    public SwitchAccountFilter(Context context, ViewGroup parent) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(AppResources.LayoutRes2.switch_account_layout, parent, false);
        ButterKnife.bind(this, rootView);
        initViews();
    }

    private void initViews() {
        // A background drawable, together with focusable and outside-touchable, lets taps outside
        // the content dismiss the popup.
        popupBackground = ContextCompat.getDrawable(context, AppResources.ColorRes.transparent);
        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(popupBackground);
        popupWindow.setOnDismissListener(dismissListener);
        // Only an initial snapshot; show() replaces it each time, so accounts added or removed
        // elsewhere appear.
        accounts = AccountManager.getInstance().getAllAccount();
        adapter = new AccountListAdapter();
        mList.setAdapter(adapter);
        mList.setOnItemClickListener(SwitchAccountItemClickListener.create(this));
        mBg.setOnClickListener(SwitchAccountActionListener.create(this));

        unfoldAnimation = AnimationUtils.loadAnimation(context, AppResources.AnimRes.uikit_filter_unfold);
        foldAnimation = AnimationUtils.loadAnimation(context, AppResources.AnimRes.uikit_filter_fold);
        fadeInAnimation = AnimationUtils.loadAnimation(context, AppResources.AnimRes.uikit_filter_fadein);
        fadeOutAnimation = AnimationUtils.loadAnimation(context, AppResources.AnimRes.uikit_filter_fadeout);
        upArrow = ContextCompat.getDrawable(context, AppResources.DrawableRes.indi_up);
        downArrow = ContextCompat.getDrawable(context, AppResources.DrawableRes.indi_down);

        foldAnimation.setAnimationListener(this);
    }

    /**
     * Slides the row's confirm view left over 300ms and attaches a click listener built for this
     * position's account. position must be a valid index into accounts.
     */
    void showDeleteConfirm(int position, SwitchAccountVH vh) {
        final Account account = accounts.get(position);
        KeplerUtWidget.utWidget(context, "Pre_Delete", "nick", account.getNick());
        ObjectAnimator.ofFloat(vh.deleteConfirm, "translationX", new float[]{0f, -(vh.deleteConfirm.getWidth() + deleteOffset)}).setDuration(300).start();
        vh.deleteConfirm.setOnClickListener(SwitchAccountSelectListener.create(this, account));
    }

    /**
     * Removes the account from the store and from the local list, refreshes the rows, then closes
     * any confirm left slid open on a visible row.
     */
    void deleteAccount2(Account account) {
        AccountManager.getInstance().deleteAccount(account);
        accounts.remove(account);
        adapter.notifyDataSetChanged();
        resetSwipeStates();
        Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
        KeplerUtWidget.utWidget(context, "Finish_Delete", "nick", account.getNick());
    }

    /**
     * Does nothing without a listener. The last row fires onAdd. On an account row, a tap first
     * closes an open confirm, and only selects that account's user id when no confirm was open.
     * Both selection paths close the popup.
     */
    void onItemClick(View view, int position) {
        if (listener != null) {
            if (adapter.getItemViewType(position) == 1) {
                listener.onAdd();
                hide();
            } else if (!collapseDeleteConfirm(view)) {
                listener.onSelect(accounts.get(position).getUserId());
                hide();

            }
        }
    }

    void onBackgroundClick() {
        hide();
    }

    /**
     * The anchor must be a TextView, because it is cast in order to swap the arrow drawable. If
     * the anchor has no parent, nothing is shown and the arrow stays unchanged.
     */
    public void show(View anchor) {
        this.anchorView = (TextView) anchor;
        ViewGroup root = (ViewGroup) anchor.getParent();
        if (root != null) {

            SysUtils.compatPopupShowAsDropDown(ActivityUtils.getActivity(anchor.getContext()), popupWindow, root);
            reloadAccounts();
            showBackground();
            if (anchorView != null)
                anchorView.setCompoundDrawablesWithIntrinsicBounds(null, null, upArrow, null);
        }

    }

    /**
     * Makes the container visible again, since hide() sets it INVISIBLE.
     */
    private void reloadAccounts() {
        accounts = AccountManager.getInstance().getAllAccount();
        adapter.notifyDataSetChanged();
        mContainer.setVisibility(View.VISIBLE);
    }

    private void showBackground() {
        mBg.setVisibility(View.VISIBLE);
        // #66000000 is black with alpha 0x66, about 40%, which dims the screen behind the list.
        mBg.setBackgroundColor(Color.parseColor("#66000000"));
    }

    /**
     * Dismissing triggers dismissListener, which restores the down arrow. The views are then
     * hidden and confirms reset, so the next show() starts clean.
     */
    public void hide() {
        popupWindow.dismiss();
        hideContainer();
        hideBackground();
        resetSwipeStates();
    }

    /**
     * Only rows currently attached to the ListView are checked; recycled rows are reset in getView
     * instead.
     */
    private void resetSwipeStates() {
        for (int j = 0; j < mList.getChildCount(); j++) {
            View itemView = mList.getChildAt(j);
            collapseDeleteConfirm(itemView);
        }
    }

    /**
     * Returns true only when the row's confirm was slid open (negative translationX), and animates
     * it back to 0 over 300ms. The add row has no confirm view, so it returns false.
     */
    private boolean collapseDeleteConfirm(View view) {
        View deleteConfirm = view.findViewById(AppResources.IdRes.cell_switch_account_delete_confirm);
        if (deleteConfirm != null && deleteConfirm.getTranslationX() < 0) {
            ObjectAnimator.ofFloat(deleteConfirm, "translationX", new float[]{-(deleteConfirm.getWidth() + deleteOffset), 0}).setDuration(300).start();
            return true;
        }
        return false;
    }

    private void hideContainer() {
        mContainer.setVisibility(View.INVISIBLE);
    }

    private void hideBackground() {
        mBg.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    class AccountListAdapter extends BaseAdapter {

        /**
         * One extra slot is reserved for the add row, so an empty or null list still shows it. For
         * example, 3 accounts give a count of 4: positions 0-2 are accounts and position 3 is the
         * add row.
         */
        @Override
        public int getCount() {
            if (accounts != null) {
                return accounts.size() + 1;
            } else {
                return 1;
            }
        }

        @Override
        public Object getItem(int position) {
            return accounts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Type 1 marks the add row, which is always the last position; type 0 is an account row.
         * Two view types keep recycled views matched to the right layout.
         */
        @Override
        public int getItemViewType(int position) {
            return position == getCount() - 1 ? 1 : 0;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            switch (getItemViewType(position)) {
                case 0:
                    SwitchAccountVH vh;
                    // A new view gets a holder stored as its tag, and a recycled view reuses that
                    // holder instead of looking its children up again.
                    if (convertView == null) {
                        convertView = inflater.inflate(AppResources.LayoutRes2.cell_switch_account, parent, false);
                        vh = new SwitchAccountVH(convertView);
                        convertView.setTag(vh);
                    } else {
                        vh = (SwitchAccountVH) convertView.getTag();
                    }

                    Account vo = (Account) accounts.get(position);
                    // A reused view may still carry another row's open confirm and its listener.
                    vh.deleteConfirm.setTranslationX(0);
                    vh.deleteConfirm.setOnClickListener(null);
                    vh.tvTitle.setText(vo.getNick());
                    // The active account is recognised by nickname. Its row shows the selected
                    // mark and cannot be deleted, so its delete listener is cleared.
                    if (TextUtils.equals(vo.getNick(), AccountManager.getInstance().getActiveNick())) {
                        vh.select.setVisibility(View.VISIBLE);
                        vh.delete.setVisibility(View.GONE);
                        vh.delete.setOnClickListener(null);
                    } else {
                        vh.select.setVisibility(View.GONE);

                        vh.delete.setVisibility(View.VISIBLE);
                        // The delete icon's listener receives this row's position and holder.
                        vh.delete.setOnClickListener(SwitchAccountVhClickListener.create(SwitchAccountFilter.this, position, vh));
                    }
                    break;
                case 1:
                    if (convertView == null) {
                        convertView = inflater.inflate(AppResources.LayoutRes2.cell_switch_account_add, parent, false);
                        AddAccountVH vh2 = new AddAccountVH(convertView);
                        convertView.setTag(vh2);
                    } else {
                        convertView.getTag();
                    }
                    break;
            }
            return convertView;
        }
    }

    /**
     * Holds one account row's views, filled in by SwitchAccountFilter$SwitchAccountVH_ViewBinding
     * through ButterKnife.bind.
     */
    static class SwitchAccountVH {
        @BindView(R.color.emerald)
        TextView tvTitle;
        @BindView(R.color.encode_view)
        ImageView select;
        @BindView(R.color.f7f7f7)
        ImageView delete;
        @BindView(R.color.filter_confirm)
        View deleteConfirm;

        public SwitchAccountVH(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class AddAccountVH {
        @BindView(R.color.filter_confirm_pressed)
        TextView tvAdd;

        public AddAccountVH(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * May be set before or after show(), because clicks read the field at the moment of the click.
     */
    public void setOnAccountSelectListener(AccountSelectListener listener) {
        this.listener = listener;
    }

}
