/*
 * Bottom toolbar that switches among three child panels (filter, sticker and edit) inside one
 * container, hiding the other two whenever one is shown. Tab clicks send a click event tagged with
 * the biz scene and line and then show a panel; setShowFlag lets a caller choose a panel by flag,
 * which is applied through SwitchHandler once the view exists. Each panel reports its hidden
 * changes back, so the matching tab label is marked selected. Panels are added to the activity's
 * fragment manager lazily on first show, and each show runs as its own transaction.
 */
package com.taobao.taopai.business.image.edit.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.taobao.android.pissarro.util.EditFeatures;

import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.android.pissarro.external.Config;
import com.taobao.taopai.business.DrawableRes;
import com.taobao.taopai.business.IdRes;
import com.taobao.taopai.business.LayoutRes;
import com.taobao.taopai.business.ut.UtTracker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.Map;

import app.image2.ImageConfigManager;

/**
 * 编辑工具栏，包含滤镜，动图贴纸
 */
public class BottomMultipleBarFragment extends BaseFragment implements View.OnClickListener, BaseFragment.OnHiddenChangedListener {
    /**
     * Tag used to look this bar up in the fragment manager.
     */
    public static final String TAG_ADD_NAME = BottomMultipleBarFragment.class.getName();
    /**
     * FLAG_NONE makes SwitchHandler show nothing; the other three flags each map to one panel.
     */
    public static final int FLAG_NONE = -1;
    public static final int FLAG_FILTER = 1;
    public static final int FLAG_STICKER = 2;
    public static final int FLAG_EDIT = 3;

    @IntDef({FLAG_NONE, FLAG_FILTER, FLAG_STICKER, FLAG_EDIT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Flag {
    }

    /**
     * The three panels are created along with the bar and reused on every show; the getters below
     * expose them so callers can wire listeners before they are shown.
     */
    public BottomFilterFragment filterFragment = new BottomFilterFragment();
    public BottomEditPanelFragment editPanelFragment = new BottomEditPanelFragment();
    public BottomPasterFragment pasterFragment = new BottomPasterFragment();
    public View.OnClickListener closeClickListener;

    public TextView filterTextView;
    public TextView stickerTextView;
    public TextView editTextView;
    public LinearLayout multipleLayout;
    public DrabelorParams drabelorParams;
    /**
     * Read once when the bar is constructed and used for tab visibility in setupView; onClick
     * reads the config again for its event arguments.
     */
    public Config config = ImageConfigManager.instance().getConfig();

    /**
     * SwitchHandler reads this when it handles a message, not when the message is sent, so the
     * last flag set wins. Example: setShowFlag(FLAG_STICKER) followed by setShowFlag(FLAG_EDIT)
     * before the messages run shows the edit panel twice, and the second pass only commits an
     * empty transaction.
     */
    public int showFlag = FLAG_NONE;
    /**
     * Before the view exists, setShowFlag only stores the flag; onViewCreated then sends the
     * message that applies it.
     */
    public boolean viewReady = false;

    /**
     * The handler uses the looper of the thread that builds the fragment, so panel switches run
     * after the current call returns instead of inside it.
     */
    public Handler switchHandler = new SwitchHandler(this);

    @Override
    public int getLayoutResId() {
        // Besides the layout id, this reads drabelorParams from the arguments; setupView
        // dereferences it.
        drabelorParams = (DrabelorParams) getArguments().getSerializable("pissaro_drabelor_param");
        return LayoutRes.drabelor_bottom_multiple_bar;
    }

    @SuppressLint("CommitTransaction")
    public final FragmentTransaction newTransaction() {
        if (getActivity() != null) {
            return getActivity().getSupportFragmentManager().beginTransaction();
        }
        return null;
    }

    /**
     * setupView must run first because it finds the tab labels that onHiddenChanged updates.
     */
    public final void initFragments(View view) {
        setupView(view);
        filterFragment.setOnHiddenChangedListener(this);
        editPanelFragment.setOnHiddenChangedListener(this);
        pasterFragment.setOnHiddenChangedListener(this);

        // Child panels read the same "pissaro_drabelor_param" argument as this bar, so they get the
        // same bundle.
        filterFragment.setArguments(this.getArguments());
        pasterFragment.setArguments(this.getArguments());
        // Close listeners are copied now, so setOnCloseClickListener must be called before this
        // bar's view is created to reach the panels, which in turn bind it when their own views
        // are created.
        filterFragment.setOnCloseClickListener(closeClickListener);
        editPanelFragment.setOnCloseClickListener(closeClickListener);
        pasterFragment.setOnCloseClickListener(closeClickListener);
    }

    public void setOnCloseClickListener(View.OnClickListener listener) {
        this.closeClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A fresh argument map is built for each click, carrying the current biz scene and biz
        // line.
        Map<String, String> args = new ArrayMap<>();
        args.put("biz_scene", ImageConfigManager.instance().getConfig().getBizScene());
        args.put("biz_line", ImageConfigManager.instance().getConfig().getBizLine());
        if (id == IdRes.filter) {
            UtTracker.click("Page_TaoAlbumEdit", args, "Filter");
            showOrHideFilterFragment();
        } else if (id == IdRes.sticker) {
            UtTracker.click("Page_TaoAlbumEdit", args, "Sticker");
            showPasterFragment();
        } else if (id == IdRes.edit) {
            UtTracker.click("Page_TaoAlbumEdit", args, "Edit");
            showEditPanelFragment();
        }
    }

    @Override
    public void onHiddenChanged(Fragment fragment, boolean hidden) {
        // Panels are matched by identity against the three instances held by this bar; a hidden
        // panel unselects its tab label and a shown panel selects it.
        if (fragment == filterFragment) {
            filterTextView.setSelected(!hidden);
        } else if (fragment == editPanelFragment) {
            editTextView.setSelected(!hidden);
        } else if (fragment == pasterFragment) {
            stickerTextView.setSelected(!hidden);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initFragments(view);
        viewReady = true;

        // Applies a flag that may have been set before the view existed; with FLAG_NONE the
        // handler does nothing.
        Message msg = Message.obtain();
        msg.what = SwitchHandler.SWITCHOVER_FRAGMENT;
        switchHandler.sendMessage(msg);
    }

    public void setShowFlag(@Flag int flag) {
        showFlag = flag;

        if (viewReady) {
            Message msg = Message.obtain();
            msg.what = SwitchHandler.SWITCHOVER_FRAGMENT;
            switchHandler.sendMessage(msg);
        }

    }

    public final void setupView(View view) {
        View filterView = view.findViewById(IdRes.filter);
        filterView.setOnClickListener(this);
        // Tabs are only ever made visible here; a tab whose feature is disabled keeps whatever
        // visibility the layout gives it.
        if (config.isEnableFilter()) {
            filterView.setVisibility(View.VISIBLE);
        }
        View stickerView = view.findViewById(IdRes.sticker);
        stickerView.setOnClickListener(this);
        if (config.isEnableSticker()) {
            stickerView.setVisibility(View.VISIBLE);
        }
        View editView = view.findViewById(IdRes.edit);
        editView.setOnClickListener(this);
        multipleLayout = view.findViewById(IdRes.multiple_layout);

        if (drabelorParams.isOnionBizType()) {
            multipleLayout.setBackground(ContextCompat.getDrawable(getContext(), DrawableRes.drabelor_onion_top_corner));
        }

        // Edit is shown when enabled and either in multiple mode with multiple edit support, or
        // otherwise with unity edit support. Example: isMultiple true, hasMultipleEdit false and
        // hasUnityEdit true falls into the else branch and shows the tab.
        if (config.isEnableEdit()) {
            if (config.isMultiple() && EditFeatures.hasMultipleEdit()) {
                editView.setVisibility(View.VISIBLE);
            } else {
                if (EditFeatures.hasUnityEdit()) {
                    editView.setVisibility(View.VISIBLE);
                }
            }
        }
        filterTextView = view.findViewById(IdRes.text_filter);
        stickerTextView = view.findViewById(IdRes.text_sticker);
        editTextView = view.findViewById(IdRes.text_edit);
    }

    /**
     * If the filter panel is already visible, nothing is hidden or shown and an empty transaction
     * is committed.
     */
    public void showOrHideFilterFragment() {
        FragmentTransaction transaction = newTransaction();
        if (transaction == null) {
            return;
        }
        if (!filterFragment.isVisible()) {

            // The panel is added only if it is neither added nor present under its tag, so one
            // already in the manager is not added a second time.
            if (!filterFragment.isAdded()
                    && getActivity().getSupportFragmentManager().findFragmentByTag(BottomFilterFragment.TAG_ADD_NAME) == null) {
                transaction.add(IdRes.fragment_container, filterFragment, BottomFilterFragment.TAG_ADD_NAME);
            }
            transaction.hide(editPanelFragment).hide(pasterFragment).show(filterFragment);
        }
        // commitAllowingStateLoss lets the switch commit even after the activity state has been
        // saved; in that case the change is lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Same pattern as showOrHideFilterFragment for the edit panel: add once if needed, hide the
     * other two, show this one.
     */
    public final void showEditPanelFragment() {
        FragmentTransaction transaction = newTransaction();
        if (transaction == null) {
            return;
        }
        if (!editPanelFragment.isVisible()) {

            if (!editPanelFragment.isAdded()
                    && getActivity().getSupportFragmentManager().findFragmentByTag(BottomEditPanelFragment.TAG_ADD_NAME) == null) {
                transaction.add(IdRes.fragment_container, editPanelFragment, BottomEditPanelFragment.TAG_ADD_NAME);
            }
            transaction.hide(filterFragment).hide(pasterFragment).show(editPanelFragment);

        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Same pattern for the sticker panel.
     */
    public final void showPasterFragment() {
        FragmentTransaction transaction = newTransaction();
        if (transaction == null) {
            return;
        }
        if (!pasterFragment.isVisible()) {

            if (!pasterFragment.isAdded()
                    && getActivity().getSupportFragmentManager().findFragmentByTag(BottomPasterFragment.TAG_ADD_NAME) == null) {
                transaction.add(IdRes.fragment_container, pasterFragment, BottomPasterFragment.TAG_ADD_NAME);
            }
            transaction.hide(filterFragment).hide(editPanelFragment).show(pasterFragment);

        }
        transaction.commitAllowingStateLoss();
    }

    public BottomEditPanelFragment getEditPanelFragment() {
        return editPanelFragment;
    }

    public BottomFilterFragment getFilterFragment() {
        return filterFragment;
    }

    public BottomPasterFragment getPasterFragment() {
        return pasterFragment;
    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep the bar alive; once
     * the bar is collected, messages are dropped.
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
                // Dispatches on the flag current at handling time; any value other than the three
                // panel flags does nothing.
                switch (fragment.showFlag) {
                    case FLAG_FILTER:
                        fragment.showOrHideFilterFragment();
                        break;
                    case FLAG_STICKER:
                        fragment.showPasterFragment();
                        break;
                    case FLAG_EDIT:
                        fragment.showEditPanelFragment();
                        break;
                    default:
                        break;
                }
            }
        }
    }

}
