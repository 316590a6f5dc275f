/*
 * Drives the music selection screen. It creates the main panel and the search panel, wraps their
 * views in a MusicPanelView, and handles every panel event as its listener. It tracks whether the
 * user cleared the music in use (actionType) and whether likes changed, and reports both as the
 * Activity result on close. Lifecycle calls go to both panels after the base handling, and the
 * page tracker is told on entering and leaving scope.
 */
package video.music;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.audio2.AudioPlayerManager;

import biz.BizEnvironment;

import com.taobao.taopai.base.ContextViewComponent;
import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.business.ut.PageTracker;

import search.SearchPanel;

import panel.MainPanel;
import panel.MusicTabListener;

public class VideoMusicPresenter extends ContextViewComponent
    implements MusicPanelView.MusicPanelListener, SearchPanel.SearchCloseListener, MusicTabListener {

    public final DrabelorParams params;
    public MusicPanelView panelView;
    public MainPanel mainPanel;

    /**
     * A sticky flag: onCloseBtnClick ORs it with the panels' own flags, so once true it stays
     * true.
     */
    public boolean likeChanged;
    public SearchPanel searchPanel;
    /**
     * "none" until the user cancels the music in use, then "clear". Any value other than "none"
     * makes close return RESULT_OK.
     */
    public String actionType = "none";
    public PageTracker trackingLogger;

    public final void initMusicSelection() {
        // Runs after initComponents because panelView must exist. With no music name, the bar is
        // hidden from the start.
        if (!TextUtils.isEmpty(params.mUsingMusicName)) {
            panelView.showUsingMusic(params.mUsingMusicName);
        } else {
            panelView.hideUsingMusicBar();
        }
    }

    public VideoMusicPresenter(Context context, DrabelorParams params, Intent intent) {
        super(context);
        this.params = params;
        initComponents(intent);
        initMusicSelection();
    }

    public final void initComponents(Intent intent) {
        Context context = this.context;
        // The environment is set up before the panels are created.
        BizEnvironment.init(context, params.bizLine, params.bizScene);
        trackingLogger = new PageTracker("Page_VideoMusic", "a211fk.10471557");
        mainPanel = new MainPanel(context, params, intent);
        searchPanel = new SearchPanel(context, params, this);
        // Both panels are created first because their views are passed into the panel view, which
        // then reports all its events back to this presenter.
        panelView = new MusicPanelView(context, mainPanel.getView(), searchPanel.getView(),
            this);
    }

    @Override
    public void onCloseBtnClick() {
        likeChanged = likeChanged || mainPanel.isLikeChanged() || searchPanel.isLikeChanged();
        Intent data = new Intent();
        // Example: closing after cancel gives action_type "clear" and RESULT_OK. Closing without
        // cancelling gives "none" and RESULT_CANCELED. like_change is sent in both cases.
        data.putExtra("action_type", actionType);
        data.putExtra("like_change", likeChanged);
        ((Activity) context).setResult(actionType != "none" ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        ((Activity) context).finish();
    }

    @Override
    public void onCancelUseBtnClick() {
        // Only records the choice and hides the bar; nothing is reported until close.
        actionType = "clear";
        panelView.hideUsingMusicBar();
    }

    @Override
    public void onSearchBtnClick() {
        searchPanel.showSearchView();
        // The using-music bar and the search container stay hidden while the search view is shown.
        panelView.hideUsingMusicBar();
        panelView.hideSearchViews();
    }

    @Override
    public void onSearchClose() {
        panelView.showSearchViews();
        // The bar comes back only if music was in use and was not cleared, matching the state
        // before the search.
        if (!TextUtils.isEmpty(params.mUsingMusicName)
            && actionType == "none") {
            panelView.showUsingMusicBar();
        }
    }

    @Override
    public void performCreate() {
        super.performCreate();
        mainPanel.performCreate();
        searchPanel.performCreate();
    }

    @Override
    public void performDestroy() {
        super.performDestroy();
        mainPanel.performDestroy();
        searchPanel.performDestroy();
        // When the screen is destroyed, the shared player's listener is cleared and the player is
        // released.
        AudioPlayerManager.getInstance()
            .setAudioPlayListener(null);
        AudioPlayerManager.getInstance()
            .release();
    }

    @Override
    public void performEnterScope() {
        super.performEnterScope();
        mainPanel.performEnterScope();
        searchPanel.performEnterScope();
        // These casts require the context to be an Activity.
        trackingLogger.onActivityResume((Activity) context, params);

    }

    @Override
    public void performExitScope() {
        super.performExitScope();
        mainPanel.performExitScope();
        searchPanel.performExitScope();
        trackingLogger.onActivityPause((Activity) context);

    }

    @Override
    public View getView() {
        return panelView;
    }

    @Override
    public void onLikeClick() {
        mainPanel.onLikeClick();
    }

    @Override
    public void onRecommendClick() {
        mainPanel.onRecommendClick();
    }

    public void setLikeChanged(boolean likeChanged) {
        // Marks likes as changed for the close result, even if neither panel reports a change.
        this.likeChanged = likeChanged;
    }
}
