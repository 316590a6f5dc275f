/*
 * Builds the music selection screen in code as a vertical stack. A title row comes first, then a
 * FrameLayout content area that layers three things: a search container (search bar, type tabs,
 * music list), a separate search result list, and a bottom bar showing the music in use. All
 * building happens from the constructor through initViews. Each step adds to containers made by
 * earlier steps, so the call order must be kept. Search and cancel clicks report to one
 * MusicPanelListener, which also goes to the title and tab views. The show and hide methods let
 * that listener switch between the normal and search states.
 */
package video.music;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taobao.drabelor.business.ColorRes;
import com.taobao.drabelor.business.DrawableRes;
import com.taobao.taopai.business.music.widget.MusicTitleView;
import com.taobao.drabelor.business.StringIds;

import app.common.ScreenUtils2;
import app.common.StatusBarUtils;
import app.util2.DrawableUtils;

import panel.MusicTabListener;

public class MusicPanelView extends LinearLayout {

    /**
     * Stored before initViews runs, because the title view, tab view and click handlers built
     * there all use it.
     */
    public MusicPanelListener listener;
    public TextView usingMusicLabel;
    public FrameLayout usingMusicBar;

    /**
     * A frame container, where later children are drawn over earlier ones. The using-music bar is
     * added last, so it sits on top of both lists.
     */
    public FrameLayout contentLayout;
    /**
     * The same view as the search bar built in addSearchBar, kept so it can be hidden and shown.
     */
    public TextView searchView;
    public LinearLayout searchContainer;

    public MusicPanelView(Context context, View musicListView, View searchListView,
        MusicPanelListener listener) {
        // The context is later cast to Activity in configureNavigationBar, so it must be an
        // Activity.
        super(context);
        this.listener = listener;
        initViews(musicListView, searchListView);
        configureNavigationBar();
    }

    public final void addTitleView() {
        MusicTitleView titleView = new MusicTitleView(getContext(), listener);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, and as tall as its content.
        addView(titleView, -1, -2);
    }

    public final void addUsingMusicBar() {
        // Needs contentLayout, which initContentArea creates before initViews calls this method.
        usingMusicBar = new FrameLayout(getContext());
        usingMusicBar.setBackgroundColor(
            getResources().getColor(ColorRes.drabelor_music_using_bg_color));
        // 61dp high and pinned to the bottom of the content area, covering the lower part of the
        // lists.
        FrameLayout.LayoutParams prams = new FrameLayout.LayoutParams(-1,
            ScreenUtils2.dpToPx(getContext(), 61));
        prams.gravity = Gravity.BOTTOM;
        contentLayout.addView(usingMusicBar, prams);

        addUsingMusicLabel(usingMusicBar);
        addCancelButton(usingMusicBar);
        // Registering a click listener makes the bar clickable, so touches on it are consumed
        // instead of reaching the lists underneath.
        usingMusicBar.setOnClickListener(MusicPanelView::onUsingBarClicked);
    }

    public static void onUsingBarClicked(View v) {

    }

    public final void addUsingMusicLabel(FrameLayout bgLay) {
        usingMusicLabel = new TextView(getContext());
        usingMusicLabel.setTextSize(14);
        usingMusicLabel.setGravity(Gravity.CENTER_VERTICAL);
        usingMusicLabel.setEllipsize(TextUtils.TruncateAt.END);
        usingMusicLabel.setSingleLine();
        Drawable musicDrawable = getResources().getDrawable(DrawableRes.tp_music_icon);
        int size = ScreenUtils2.dpToPx(getContext(), 20);
        musicDrawable.setBounds(0, 0, size, size);
        usingMusicLabel.setCompoundDrawablePadding(ScreenUtils2.dpToPx(getContext(), 8));
        usingMusicLabel.setCompoundDrawablesWithIntrinsicBounds(musicDrawable, null, null, null);
        FrameLayout.LayoutParams encroachmapLayoutParams = new FrameLayout.LayoutParams(-2, -1);
        encroachmapLayoutParams.gravity = Gravity.LEFT;
        // The 120dp right margin keeps the label's text clear of the right-aligned cancel button.
        // Single-line END ellipsizing cuts long names to fit that width.
        encroachmapLayoutParams.rightMargin = ScreenUtils2.dpToPx(getContext(), 120);
        encroachmapLayoutParams.leftMargin = ScreenUtils2.dpToPx(getContext(), 18);
        bgLay.addView(usingMusicLabel, encroachmapLayoutParams);
    }

    public final void addCancelButton(FrameLayout bgLay) {
        TextView cancelUseButton = new TextView(getContext());
        cancelUseButton.setTextSize(14);
        cancelUseButton.setTextColor(Color.WHITE);
        int hPadding = ScreenUtils2.dpToPx(getContext(), 10);
        int vPadding = ScreenUtils2.dpToPx(getContext(), 4);
        cancelUseButton.setPadding(hPadding, vPadding, hPadding, vPadding);
        cancelUseButton.setText(getResources().getString(StringIds.drabelor_music_cancel_using));
        cancelUseButton.setGravity(Gravity.CENTER_VERTICAL);
        cancelUseButton.setBackgroundDrawable(DrawableUtils.getClickableRoundRectDrawable(
            ScreenUtils2.dpToPx(getContext(), 14),
            getResources().getColor(ColorRes.drabelor_music_cancel_using_bg_color)));
        cancelUseButton.setCompoundDrawablePadding(ScreenUtils2.dpToPx(getContext(), 8));
        FrameLayout.LayoutParams encroachmapLayoutParams = new FrameLayout.LayoutParams(-2, -2);
        // Vertically centred at the right edge with an 18dp margin, matching the label's 18dp left
        // margin.
        encroachmapLayoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        encroachmapLayoutParams.rightMargin = ScreenUtils2.dpToPx(getContext(), 18);
        bgLay.addView(cancelUseButton, encroachmapLayoutParams);
        // The click only forwards to the listener; hiding the bar is left to the listener.
        cancelUseButton.setOnClickListener(this::onCancelClicked);
    }

    private void onCancelClicked(View v) {
        listener.onCancelUseBtnClick();
    }

    public void hideUsingMusicBar() {
        usingMusicBar.setVisibility(GONE);
    }

    public void showUsingMusic(String musicName) {
        // Only sets the text: the using prefix, a space, then the name. Visibility is controlled
        // separately by showUsingMusicBar and hideUsingMusicBar.
        usingMusicLabel.setText(
            getResources().getString(StringIds.drabelor_music_using) + " " + musicName);
    }

    public void showUsingMusicBar() {
        usingMusicBar.setVisibility(VISIBLE);
    }

    public final void addContentContainer() {
        searchContainer = new LinearLayout(getContext());
        searchContainer.setOrientation(LinearLayout.VERTICAL);
        // Fills the content area. The search list added later in addListView lies over it in the
        // same frame.
        contentLayout.addView(searchContainer, -1, -1);
    }

    public final void addSearchBar() {
        TextView searchBar = new TextView(getContext());
        searchBar.setPadding(ScreenUtils2.dpToPx(getContext(), 12), 0, 0, 0);
        searchBar.setTextColor(getResources().getColor(ColorRes.drabelor_gray_9));
        searchBar.setTextSize(14);
        searchBar.setGravity(Gravity.CENTER_VERTICAL);
        searchBar.setText(getResources().getString(StringIds.drabelor_music_search));
        searchBar.setCompoundDrawablePadding(ScreenUtils2.dpToPx(getContext(), 4));
        Drawable searchDrawable = getResources().getDrawable(DrawableRes.tp_search);
        // setCompoundDrawables uses these explicit 16dp bounds as they are.
        searchDrawable.setBounds(0, 0, ScreenUtils2.dpToPx(getContext(), 16),
            ScreenUtils2.dpToPx(getContext(), 16));
        searchBar.setCompoundDrawables(searchDrawable, null, null, null);
        searchBar.setBackgroundDrawable(DrawableUtils.getClickableRoundRectDrawable(
            ScreenUtils2.dpToPx(getContext(), 17),
            getResources().getColor(ColorRes.drabelor_search_bg_color)));
        LinearLayout.LayoutParams enParams = new LinearLayout.LayoutParams(-1,
            ScreenUtils2.dpToPx(getContext(), 35));
        // 35dp high, with 12dp above and below and 15dp on each side.
        enParams.topMargin = enParams.bottomMargin = ScreenUtils2.dpToPx(getContext(), 12);
        enParams.leftMargin = enParams.rightMargin = ScreenUtils2.dpToPx(getContext(), 15);
        searchContainer.addView(searchBar, enParams);
        searchBar.setOnClickListener(this::onSearchClicked);
        searchView = searchBar;
    }

    private void onSearchClicked(View view) {
        listener.onSearchBtnClick();
    }

    public void hideSearchViews() {
        // Hiding the container already hides the bar inside it. The search list added in
        // addListView is not touched.
        searchView.setVisibility(GONE);
        searchContainer.setVisibility(GONE);
    }

    public void showSearchViews() {
        searchView.setVisibility(VISIBLE);
        searchContainer.setVisibility(VISIBLE);
    }

    public final void configureRoot() {
        // Vertical, so the title row sits above the content area.
        setOrientation(VERTICAL);
        setBackgroundColor(getResources().getColor(ColorRes.drabelor_music_bg_color));
    }

    public final void configureNavigationBar() {
        // Casts the context to Activity, so building this view from any other context fails here.
        StatusBarUtils.configNavigationBarColor(
            ((Activity) getContext()), Color.BLACK);
    }

    public final void initViews(View musicListView, View searchListView) {
        // The title is added before the content area so it stays above it. The using-music bar
        // needs the contentLayout created by initContentArea.
        configureRoot();
        addTitleView();
        initContentArea(musicListView, searchListView);
        addUsingMusicBar();
    }

    public final void initContentArea(View musicListView, View searchListView) {
        contentLayout = new FrameLayout(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
        addView(contentLayout, layoutParams);
        // The search container is added before the search list, so the list is drawn above it.
        initSearchContainer(musicListView);
        addListView(searchListView);
    }

    public final void initSearchContainer(View musicListView) {
        // The container must exist before the search bar, tabs and music list are added into it,
        // in that top-to-bottom order.
        addContentContainer();
        addSearchBar();
        addTypeTabs();
        addListToContainer(musicListView);
    }

    public final void addTypeTabs() {
        MusicTypeTabsView tabsView = new MusicTypeTabsView(getContext(), listener);
        searchContainer.addView(tabsView, -1, -2);
    }

    public final void addListView(View searchListView) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        // The search list starts 12dp below the top of the content frame.
        layoutParams.topMargin = ScreenUtils2.dpToPx(getContext(), 12);
        contentLayout.addView(searchListView, layoutParams);
    }

    public final void addListToContainer(View musicListView) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
        layoutParams.topMargin = ScreenUtils2.dpToPx(getContext(), 12);
        searchContainer.addView(musicListView, layoutParams);
    }

    /**
     * Gathers the tab and close callbacks together with the cancel and search actions, so one
     * object (VideoMusicPresenter implements it) handles every panel event.
     */
    public interface MusicPanelListener
        extends MusicTabListener, MusicTitleView.CloseListener {
        void onCancelUseBtnClick();

        @Override
        void onCloseBtnClick();

        @Override
        void onLikeClick();

        @Override
        void onRecommendClick();

        void onSearchBtnClick();
    }
}
