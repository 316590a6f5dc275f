/*
 * Drives the bottom edit bar, which has three tabs: filter, sticker and edit. Each tab is backed
 * by its own child panel, which is added into the activity's fragment container and shown while
 * the other two are hidden. A tab click logs a statistics event with the business code and
 * switches panels directly; the owner can also choose a panel with setShowFlag, and SwitchHandler
 * messages carry out that switch once the view exists. The child panels report hide and show
 * changes back through onHiddenChanged, which marks the matching tab text as selected. Tab
 * visibility depends on the SDK config read when this fragment is constructed.
 */
package com.taobao.android.pissarro.album.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.taobao.android.pissarro.external.Config;

import com.taobao.android.pissarro.PissarroSdk;
import pissarro.sdk.core.base.R;
import com.taobao.android.pissarro.util.EditFeatures;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;

/**
 * 编辑模块
 */
public class BottomMultipleBarFragment extends BaseFragment implements View.OnClickListener, BaseFragment.OnHiddenChangedListener {

    /**
     * Panel codes stored in showFlag; FLAG_NONE means no panel is shown automatically.
     */
    public static final int FLAG_FILTER = 1;
    public static final int FLAG_STICKER = 2;
    public static final int FLAG_EDIT = 3;
    public static final int FLAG_NONE = -1;

    @IntDef({FLAG_FILTER, FLAG_STICKER, FLAG_EDIT, FLAG_NONE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Flag {}

    /**
     * The three panels are created with this fragment and reused; each is added to the container
     * the first time it is shown.
     */
    public BottomFilterFragment filterFragment = new BottomFilterFragment();
    public BottomFilterFragment getFilterFragment() {
        return filterFragment;
    }

    public BottomEditPanelFragment editPanelFragment = new BottomEditPanelFragment();
    public BottomEditPanelFragment getEditPanelFragment() {
        return editPanelFragment;
    }

    public BottomPasterFragment pasterFragment = new BottomPasterFragment();
    public BottomPasterFragment getPasterFragment() {
        return pasterFragment;
    }

    /**
     * Panel to show once the view exists. It is read when a SWITCHOVER_FRAGMENT message is
     * handled, not when the message is sent.
     */
    public @Flag int showFlag = FLAG_NONE;
    /**
     * Set in onViewCreated. Until then setShowFlag only stores the flag, and the switch happens
     * when the view is created.
     */
    public boolean viewCreated = false;
    public View.OnClickListener closeClickListener;

    public TextView filterText;
    public TextView stickerText;
    public TextView editText;
    public Config config = PissarroSdk.instance().getConfig();
    /**
     * A no-argument Handler is bound to the looper of the thread that constructs this fragment.
     */
    public Handler handler = new SwitchHandler(this);

    @Override
    public int getLayoutResId() {
        return R.layout.pissarro_bottom_multiple_bar;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        String param = "bizid=" + PissarroSdk.instance().getConfig().getBizCode();
        if (i == R.id.filter) {
            PissarroSdk.instance().getStatistic().buttonClicked("Page_TaoAlbumEdit", "Filter", param);
            showOrHideFilterFragment();
        } else if (i == R.id.sticker) {
            PissarroSdk.instance().getStatistic().buttonClicked("Page_TaoAlbumEdit", "Sticker", param);
            showPasterFragment();
        } else if (i == R.id.edit) {
            PissarroSdk.instance().getStatistic().buttonClicked("Page_TaoAlbumEdit", "Edit", param);
            showEditFragment();
        }
    }

    /**
     * Keeps tab highlighting in step with panel visibility: a shown panel marks its tab selected
     * and a hidden one clears it. This relies on the tab text views assigned in setupView.
     */
    @Override
    public void onHiddenChanged(Fragment fragment, boolean hidden) {
        if (fragment == filterFragment) {
            filterText.setSelected(!hidden);
        } else if (fragment == editPanelFragment) {
            editText.setSelected(!hidden);
        } else if (fragment == pasterFragment) {
            stickerText.setSelected(!hidden);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindListeners(view);
        viewCreated = true;
        // Posts the switch instead of running it here, so it runs in a later pass of the message
        // loop, after onViewCreated has returned.
        Message msg = Message.obtain();
        msg.what = SwitchHandler.SWITCHOVER_FRAGMENT;
        handler.sendMessage(msg);
    }

    public void setOnCloseClickListener(View.OnClickListener listener) {
        this.closeClickListener = listener;
    }

    public void setShowFlag(@Flag int flag) {
        this.showFlag = flag;
        if (viewCreated) {
            Message msg = Message.obtain();
            msg.what = SwitchHandler.SWITCHOVER_FRAGMENT;
            handler.sendMessage(msg);
        }
    }

    /**
     * Tabs are only ever made visible here; when a feature is disabled, its container keeps the
     * visibility declared in the layout. The edit tab becomes visible when multi-select is on
     * together with EditFeatures.hasMultipleEdit, or otherwise when EditFeatures.hasUnityEdit is
     * true.
     */
    public final void setupView(View view) {
        //滤镜
        View filterContainer = view.findViewById(R.id.filter);
        filterContainer.setOnClickListener(this);
        if (config.isEnableFilter()) {
            filterContainer.setVisibility(View.VISIBLE);
        }
        View pasterContainer = view.findViewById(R.id.sticker);
        pasterContainer.setOnClickListener(this);
        if (config.isEnableSticker()) {
            pasterContainer.setVisibility(View.VISIBLE);
        }

        View editContainer = view.findViewById(R.id.edit);
        editContainer.setOnClickListener(this);
        if (config.isMultiple() && EditFeatures.hasMultipleEdit()) {
            editContainer.setVisibility(View.VISIBLE);
        } else if (EditFeatures.hasUnityEdit()) {
            editContainer.setVisibility(View.VISIBLE);
        }
        filterText = (TextView) view.findViewById(R.id.text_filter);
        stickerText = (TextView) view.findViewById(R.id.text_sticker);
        editText = (TextView) view.findViewById(R.id.text_edit);
    }

    /**
     * Only ever shows the filter panel: when it is already visible, the transaction is committed
     * empty and the panel stays visible. commitAllowingStateLoss lets this run even after the
     * activity has saved its state, at the cost of the change being lost on restore.
     */
    public void showOrHideFilterFragment() {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        if (!filterFragment.isVisible()) {
            if (!filterFragment.isAdded()) {
                transaction.add(R.id.fragment_container, filterFragment);
            }
            transaction.hide(editPanelFragment).hide(pasterFragment).show(filterFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * closeClickListener is passed on at this moment, so it must be set through
     * setOnCloseClickListener before the view is created; a later change does not reach the
     * panels.
     */
    public final void bindListeners(View view) {
        setupView(view);
        filterFragment.setOnHiddenChangedListener(this);
        editPanelFragment.setOnHiddenChangedListener(this);
        pasterFragment.setOnHiddenChangedListener(this);

        filterFragment.setOnCloseClickListener(closeClickListener);
        editPanelFragment.setOnCloseClickListener(closeClickListener);
        pasterFragment.setOnCloseClickListener(closeClickListener);
    }

    /**
     * Follows the same pattern as the filter switch: add the panel on first use, hide the other
     * two panels, then show this one.
     */
    public final void showPasterFragment() {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        if (!pasterFragment.isVisible()) {
            if (!pasterFragment.isAdded()) {
                transaction.add(R.id.fragment_container, pasterFragment);
            }
            transaction.hide(filterFragment).hide(editPanelFragment).show(pasterFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    public final void showEditFragment() {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        if (!editPanelFragment.isVisible()) {
            if (!editPanelFragment.isAdded()) {
                transaction.add(R.id.fragment_container, editPanelFragment);
            }
            transaction.hide(filterFragment).hide(pasterFragment).show(editPanelFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Carries out panel switches from messages and holds the fragment only weakly, so queued
     * messages do not keep it alive.
     */
    public static class SwitchHandler extends Handler {

        public static final int SWITCHOVER_FRAGMENT = 100;
        public WeakReference<BottomMultipleBarFragment> fragmentRef;

        public SwitchHandler(BottomMultipleBarFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BottomMultipleBarFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }

            if (msg.what == SWITCHOVER_FRAGMENT) {
                // For example, after setShowFlag(FLAG_STICKER) the sticker panel is shown;
                // FLAG_NONE and any other value leave the panels as they are.
                switch (fragment.showFlag) {
                    case FLAG_EDIT:
                        fragment.showEditFragment();
                        break;
                    case FLAG_FILTER:
                        fragment.showOrHideFilterFragment();
                        break;
                    case FLAG_STICKER:
                        fragment.showPasterFragment();
                        break;
                    case FLAG_NONE:
                }
            }
        }
    }
}
