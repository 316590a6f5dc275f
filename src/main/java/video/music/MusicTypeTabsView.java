/*
 * Shows two equal-width text tabs, recommend on the left and like on the right, with a short white
 * line under the selected one. Tapping a tab moves the line under it, turns its text white and
 * dims the other tab, then tells the MusicTabListener. The line is placed by setting its left
 * margin from the selected tab's measured position. That position is only valid after layout, so
 * the first placement is posted.
 */
package video.music;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taobao.drabelor.business.ColorRes;
import com.taobao.drabelor.business.StringIds;

import app.common.ScreenUtils2;
import app.util2.DrawableUtils;

import panel.MusicTabListener;

public class MusicTypeTabsView extends LinearLayout {
    public MusicTabListener listener;
    public View indicator;
    public TextView recommendTab;
    /**
     * Set by addRecommendTab and addLikeTab. bindTabClicks and the move methods use these, so
     * initTabs builds them first.
     */
    public TextView likeTab;

    public MusicTypeTabsView(Context application, MusicTabListener listener) {
        super(application);
        this.listener = listener;
        initTabs();
    }

    public final void initTabs() {
        // Vertical, so the indicator line is placed under the tab row.
        setOrientation(VERTICAL);
        LinearLayout tabRow = addTabRow();
        // Recommend is added first so it sits on the left. It also starts with white text, meaning
        // selected.
        addRecommendTab(tabRow);
        addLikeTab(tabRow);
        addIndicator();
        // Runs last because the handlers reference both tabs and the indicator.
        bindTabClicks();
    }

    public final void bindTabClicks() {
        recommendTab.setOnClickListener(this::onRecommendTabClick);
        likeTab.setOnClickListener(this::onLikeTabClick);
    }

    private void onLikeTabClick(View view) {
        moveIndicatorToLike();
        likeTab.setTextColor(Color.WHITE);
        recommendTab.setTextColor(getResources().getColor(ColorRes.drabelor_music_type_disable));
        // The visual state is updated before the listener is notified.
        listener.onLikeClick();
    }

    private void onRecommendTabClick(View view) {
        moveIndicatorToRecommend();
        recommendTab.setTextColor(Color.WHITE);
        likeTab.setTextColor(getResources().getColor(ColorRes.drabelor_music_type_disable));
        listener.onRecommendClick();
    }

    public final void addLikeTab(LinearLayout tabRow) {
        TextView likeText = new TextView(getContext());
        likeText.setGravity(Gravity.CENTER_HORIZONTAL);
        likeText.setTextColor(getResources().getColor(ColorRes.drabelor_music_type_disable));
        likeText.setText(getResources().getString(StringIds.drabelor_music_collect));
        likeText.setTextSize(16);
        // Both tabs use width -1 with weight 1, so equal weights split the row between them.
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(-1, -2);
        lParams.weight = 1;
        lParams.gravity = Gravity.CENTER_VERTICAL;
        tabRow.addView(likeText, lParams);
        likeTab = likeText;
    }

    public final void addRecommendTab(LinearLayout tabRow) {
        recommendTab = new TextView(getContext());
        recommendTab.setGravity(Gravity.CENTER_HORIZONTAL);
        recommendTab.setText(getResources().getString(StringIds.drabelor_music_recommend));
        recommendTab.setTextColor(Color.WHITE);
        recommendTab.setTextSize(16);
        LinearLayout.LayoutParams recommendParams = new LinearLayout.LayoutParams(-1, -2);
        recommendParams.weight = 1;
        recommendParams.gravity = Gravity.CENTER_VERTICAL;
        tabRow.addView(recommendTab, recommendParams);
    }

    public final void addIndicator() {
        indicator = new View(getContext());
        indicator.setBackground(DrawableUtils.getRoundRectShapeDrawable(
            ScreenUtils2.dpToPx(getContext(), 1.5f), Color.WHITE));
        // 16dp by 3dp. The move methods subtract 8dp, which is half this width, to centre the
        // line.
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
            ScreenUtils2.dpToPx(getContext(), 16),
            ScreenUtils2.dpToPx(getContext(), 3));
        lineParams.topMargin = ScreenUtils2.dpToPx(getContext(), 10);
        addView(indicator, lineParams);
        // Tab positions are only known after layout
        post(this::updateIndicatorPosition);
    }

    private void updateIndicatorPosition() {
        // Places the line under recommend, the tab that starts selected.
        moveIndicatorToRecommend();
    }

    public final LinearLayout addTabRow() {
        LinearLayout tabRow = new LinearLayout(getContext());
        tabRow.setOrientation(HORIZONTAL);
        LinearLayout.LayoutParams tabRowParams = new LinearLayout.LayoutParams(-1, -2);
        // The row has no horizontal margin, so tab getLeft values inside the row match positions
        // inside this view, where the indicator's margin applies.
        tabRowParams.topMargin = ScreenUtils2.dpToPx(getContext(), 18);
        addView(tabRow, tabRowParams);
        return tabRow;
    }

    public final void moveIndicatorToRecommend() {
        LayoutParams lParams = (LayoutParams) indicator.getLayoutParams();
        // Example: recommend at left 0 and 540px wide, with 8dp as 24px, gives 0 + 270 - 24 = 246.
        // The 48px line then spans 246 to 294, centred under the tab at 270.
        lParams.leftMargin = recommendTab.getLeft() + recommendTab.getMeasuredWidth() / 2
            - ScreenUtils2.dpToPx(getContext(), 8);
        // Setting the params again requests a new layout so the changed margin takes effect.
        indicator.setLayoutParams(lParams);
    }

    public final void moveIndicatorToLike() {
        LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) indicator.getLayoutParams();
        lParams.leftMargin =
            likeTab.getLeft() + likeTab.getMeasuredWidth() / 2 - ScreenUtils2.dpToPx(
                getContext(), 8);
        indicator.setLayoutParams(lParams);
    }
}
