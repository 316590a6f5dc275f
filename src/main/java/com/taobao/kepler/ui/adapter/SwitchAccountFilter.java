/*
 * Shows a MATCH_PARENT popup that lists saved accounts plus a trailing add-account row. The
 * constructor inflates the layout and binds mBg, mContainer and mList, then init builds the
 * PopupWindow and adapter and wires the list and background taps. show reloads the accounts from
 * AccountManager, passes the anchor's parent to SysUtils.compatPopupShowAsDropDown and flips the
 * anchor's arrow up. hide dismisses the popup, hides the panels and slides any open delete confirm
 * back, and the dismiss listener flips the arrow down. Row taps reach onItemClick, delete-icon
 * taps reach showDeleteConfirm, and choices go out through AccountSelectListener.
 */
package com.taobao.kepler.ui.adapter;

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
import com.taobao.kepler.dal.model.Account;
import com.taobao.kepler.account.AccountManager;
import com.taobao.kepler.ui.activity.MainTabMineActivity;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.kepler.utils.DeviceInfoUtils;
import com.taobao.kepler.video.util.ContextHelper;
import com.taobao.kepler.utils.SysUtils;

import java.util.List;

public class SwitchAccountFilter implements Animation.AnimationListener {

    /**
     * Negative 1dp, so an open confirm slides left by its width minus 1dp; for example, a 200px
     * confirm with 1dp = 3px ends at translationX -197.
     */
    private static final int deleteOffset = -DeviceInfoUtils.dp2px(1);
    private TextView anchorView;
    View rootView;
    @BindView(R.id.switch_account_bg)
    View mBg;
    private Context context;
    private LayoutInflater inflater;
    private PopupWindow popupWindow;
    private AccountListAdapter adapter;
    private Drawable transparentBackground;
    private Drawable arrowUp, arrowDown;
    private Animation unfoldAnimation, foldAnimation, fadeInAnimation, fadeOutAnimation;
    @BindView(R.id.switch_account_container) View mContainer;
    @BindView(R.id.switch_account_list) ListView mList;

    /**
     * Backing list for the adapter; it is replaced from AccountManager on each show and trimmed by
     * removeAccount.
     */
    private List<Account> accounts;

    private String pageName;

    public SwitchAccountFilter(Context context, ViewGroup parent) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        rootView = inflater.inflate(R.layout.switch_account_layout, parent, false);
        ButterKnife.bind(this, rootView);
        init();
    }

    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {

            if (anchorView != null) {
                anchorView.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDown, null);
            }

        }
    };

    /**
     * Does nothing when no AccountSelectListener is set. Tapping the last row requests an add.
     * Tapping an account row first closes that row's open delete confirm if it has one, and
     * selects the account by user id only when nothing was open.
     */
    void onItemClick(View view, int position) {

        if (accountSelectListener != null) {
            if (adapter.getItemViewType(position) == 1) {
                accountSelectListener.onAdd();
                hide();
            } else if (!hideDeleteConfirm(view)) {
                accountSelectListener.onSelect(accounts.get(position).getUserId());
                hide();
            }
        }
    }

    void onBackgroundClick() {
        hide();
    }

    /**
     * The anchor must be a TextView, because it is cast and its right drawable is swapped for the
     * arrow; nothing is shown when the anchor has no parent.
     */
    public void show(View view) {
        anchorView = (TextView) view;

        ViewGroup viewGroup = (ViewGroup) view.getParent();
        if (viewGroup != null) {
            SysUtils.compatPopupShowAsDropDown(ContextHelper.getActivity(view.getContext()), popupWindow, viewGroup);
            showContainer();
            showBackground();
            if (anchorView != null) {
                anchorView.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowUp, null);
            }
        }
    }


    private void showContainer() {
        // Reloading here picks up accounts added or removed since the last show.
        accounts = AccountManager.getInstance().getAllAccount();
        adapter.notifyDataSetChanged();
        mContainer.setVisibility(View.VISIBLE);
    }

    private void showBackground() {
        mBg.setVisibility(View.VISIBLE);
        // #66000000 is translucent black, which dims the screen behind the list.
        mBg.setBackgroundColor(Color.parseColor("#66000000"));
    }

    public void hide() {
        // Dismissing the popup also fires dismissListener, which restores the down arrow.
        popupWindow.dismiss();
        hideContainer();
        hideBackground();
        hideAllDeleteConfirms();
    }

    private void hideAllDeleteConfirms() {
        // Only rows currently attached to the list are checked; recycled rows are reset in
        // getView.
        for (int i = 0; i < mList.getChildCount(); i++) {
            hideDeleteConfirm(mList.getChildAt(i));
        }
    }

    // Slides a shown delete confirm button back; returns true if one was shown.
    private boolean hideDeleteConfirm(View itemView) {
        boolean processed = false;
        View deleteConfirm = itemView.findViewById(R.id.cell_switch_account_delete_confirm);
        // A negative translationX marks the confirm as slid open.
        if (deleteConfirm != null && deleteConfirm.getTranslationX() < 0) {
            // Animates from the open offset back to 0 over 300ms, reversing the slide in
            // showDeleteConfirm.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(deleteConfirm, "translationX", -(deleteConfirm.getWidth() + deleteOffset), 0);
            objectAnimator.setDuration(300).start();
            processed = true;
        }
        return processed;
    }

    private void hideContainer() {
        mContainer.setVisibility(View.INVISIBLE);
    }

    private void hideBackground() {
        mBg.setVisibility(View.INVISIBLE);
    }

    private void init() {
        // The popup is given a transparent background drawable and made focusable and
        // outside-touchable, so a touch outside it dismisses the popup.
        transparentBackground = ContextCompat.getDrawable(context, R.color.transparent);
        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(transparentBackground);
        popupWindow.setOnDismissListener(dismissListener);
        // accounts is loaded before the adapter is attached, because getView reads it.
        accounts = AccountManager.getInstance().getAllAccount();
        adapter = new AccountListAdapter();
        mList.setAdapter(adapter);
        mList.setOnItemClickListener(ItemClickListener.create(this));
        mBg.setOnClickListener(SwitchAccountFilterClickListener.create(this));
        unfoldAnimation = AnimationUtils.loadAnimation(context, R.anim.uikit_filter_unfold);
        foldAnimation = AnimationUtils.loadAnimation(context, R.anim.uikit_filter_fold);
        fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.uikit_filter_fadein);
        fadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.uikit_filter_fadeout);
        arrowUp = ContextCompat.getDrawable(context, R.drawable.indi_up);
        arrowDown = ContextCompat.getDrawable(context, R.drawable.indi_down);
        foldAnimation.setAnimationListener(this);
    }


    class AccountListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One extra slot holds the add row; with a null list, only the add row is counted.
            return accounts != null ? accounts.size() + 1 : 1;
        }

        @Override
        public Object getItem(int position) {
            return accounts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        // The last row is the "add account" entry.
        @Override
        public int getItemViewType(int position) {
            return position == getCount() - 1 ? 1 : 0;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types let the ListView recycle account rows and add rows separately, so the
            // tag casts in getView match the view type.
            return 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            switch (getItemViewType(position)) {
                case 0:
                    SwitchAccountVH vh;
                    if (convertView == null) {
                        convertView = inflater.inflate(R.layout.cell_switch_account, parent, false);
                        vh = new SwitchAccountVH(convertView);
                        convertView.setTag(vh);
                    } else {
                        vh = (SwitchAccountVH) convertView.getTag();
                    }

                    Account account = accounts.get(position);

                    // A reused view may still carry another row's open confirm and its listener.
                    vh.deleteConfirm.setTranslationX(0);
                    vh.deleteConfirm.setOnClickListener(null);

                    vh.tvTitle.setText(account.getNick());

                    // The active account is recognised by comparing nicknames with
                    // AccountManager's active nick.
                    boolean isActive = TextUtils.equals(account.getNick(), AccountManager.getInstance().getActiveNick());

                    // The active account shows the check mark and cannot be deleted; its delete
                    // listener is cleared so a recycled row does not keep one for another account.
                    if (isActive) {
                        vh.select.setVisibility(View.VISIBLE);
                        vh.delete.setVisibility(View.GONE);
                        vh.delete.setOnClickListener(null);
                    } else {
                        vh.select.setVisibility(View.GONE);
                        vh.delete.setVisibility(View.VISIBLE);
                        // A new listener is made on each bind, so it carries this row's current
                        // position and holder.
                        vh.delete.setOnClickListener(DeleteClickListener.create(SwitchAccountFilter.this, position, vh));
                    }
                    break;
                case 1:
                    // The add row has no per-account data, so it is only inflated and tagged.
                    if (convertView == null) {
                        convertView = inflater.inflate(R.layout.cell_switch_account_add, parent, false);
                        AddAccountVH addAccount = new AddAccountVH(convertView);
                        convertView.setTag(addAccount);
                    } else {
                        convertView.getTag();
                    }
                    break;

            }
            return convertView;
        }
    }

    /**
     * Logs a Pre_Delete event with the nick, slides the confirm open by the offset that
     * hideDeleteConfirm reverses, and attaches a confirm-click listener built for this account.
     */
    void showDeleteConfirm(int position, SwitchAccountVH vh) {
        Account account = accounts.get(position);
        KeplerUtWidget.utWidget(MainTabMineActivity.class, "Pre_Delete", "nick", account.getNick());
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(vh.deleteConfirm, "translationX", 0, -(vh.deleteConfirm.getWidth() + deleteOffset));
        objectAnimator.setDuration(300).start();
        vh.deleteConfirm.setOnClickListener(SwitchAccountItemClickListener.create(this, account));
    }

    /**
     * Deletes the account from AccountManager and from the local list, redraws the rows, closes
     * any open confirms, shows a success toast and logs Finish_Delete with the nick.
     */
    void removeAccount(Account account) {
        AccountManager.getInstance().deleteAccount(account);
        accounts.remove(account);
        adapter.notifyDataSetChanged();
        hideAllDeleteConfirms();
        Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
        KeplerUtWidget.utWidget(MainTabMineActivity.class, "Finish_Delete", "nick", account.getNick());
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    /**
     * Holder kept in an account row's tag; ButterKnife.bind fills its fields through
     * SwitchAccountFilter$SwitchAccountVH_ViewBinding.
     */
    class SwitchAccountVH {

        @BindView(R.id.cell_switch_account_title) TextView tvTitle;
        @BindView(R.id.cell_switch_account_sel) ImageView select;
        @BindView(R.id.cell_switch_account_delete) ImageView delete;
        @BindView(R.id.cell_switch_account_delete_confirm) View deleteConfirm;

        public SwitchAccountVH(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    class AddAccountVH {

        @BindView(R.id.cell_switch_account_add) TextView tvAdd;

        public AddAccountVH(View itemView) {
            ButterKnife.bind(this, itemView);
        }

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


    /**
     * Callbacks for choices made in the popup: onSelect receives the tapped account's user id, and
     * onAdd fires for the add row.
     */
    public interface AccountSelectListener {
        void onShow();

        void onSelect(Long userId);

        void onAdd();

        void onHide();
    }

    /**
     * When this is null, onItemClick ignores row taps entirely.
     */
    private AccountSelectListener accountSelectListener;

    public void setOnAccountSelectListener(AccountSelectListener l) {
        this.accountSelectListener = l;
    }


}
