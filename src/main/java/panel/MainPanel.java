/*
 * Builds the music picker's main view: a frame stacking a vertical recommend layout (recommended
 * section, category grid, channel music list) and the liked-music page, with only one of the two
 * visible. The tab methods switch that visibility and move pages out of and into scope. The
 * lifecycle methods forward to the pages. Like changes pass between pages through listeners wired
 * in the constructor. performCreate creates the recommended section and the channel list but not
 * the liked page, which onLikeClick creates each time its tab opens.
 */
package panel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.business.music.TPSelectMusicActivity;
import com.taobao.taopai.business.music.base.CommonRecycleViewAdapter;
import com.taobao.taopai.business.music.subtype.MusicSubTypeActivity;
import com.taobao.taopai.business.music.subtype.TPSelectOtherMusicActivity;
import com.taobao.taopai.business.music.type.MusicCategoryView;
import com.taobao.taopai.business.music2.request.list.MusicInfo;
import com.taobao.taopai.material.bean.MusicCategoryBean;

import java.util.List;

import app.adapter.ItemViewBinder;
import app.common.DrabelorConfig;
import app.common.ScreenUtils2;
import app.musicrequest.CategoryCallback;
import app.cydator.RecommendMusicPage;
import evnevia.MusicSelectPresenter;

/**
 * Main part of the music picker: the recommend tab (recommended section over the music list of
 * the page's channel) and the liked tab (the user's liked music). Lifecycle calls go to all pages.
 */
public class MainPanel {

    public final Context context;
    public final DrabelorParams params;
    public final RecommendMusicPage recommendPage;
    public final MusicPage musicPage;
    public final LikePage likePage;
    public final CommonRecycleViewAdapter<MusicCategoryBean> categoryAdapter;
    public final MusicCategoryView categoryView;
    public final LinearLayout recommendLayout;
    /**
     * Both tabs fill this frame on top of each other; visibility alone decides which one shows.
     */
    public final FrameLayout view;

    public MainPanel(Context context, DrabelorParams params, Intent intent) {
        this.context = context;
        this.params = params;
        recommendPage = new RecommendMusicPage(context, params, intent);
        musicPage = new MusicPage(context, params);
        likePage = new LikePage(context, params);
        // A like changed on one list shows on the others.
        musicPage.setMusicLikeListener(likePage);
        likePage.setMusicLikeListener(musicPage);
        // Wiring: the music list and the liked page listen to each other, and the recommended
        // section reports only to the music list.
        recommendPage.setMusicLikeListener(musicPage);

        recommendLayout = new LinearLayout(context);
        recommendLayout.setOrientation(LinearLayout.VERTICAL);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        recommendLayout.addView(recommendPage.getView(), -1, -2);
        // The categories: a tap opens the category's music page (request code 5).
        categoryAdapter = new CommonRecycleViewAdapter<>(CategoryItem::new);
        categoryView = new MusicCategoryView(context, categoryAdapter);
        categoryView.setVisibility(View.VISIBLE);
        recommendLayout.addView(categoryView, -1, -2);
        // Height 0 with weight 1 gives the music list whatever height is left under the
        // recommended section and the category grid.
        recommendLayout.addView(musicPage.getView(), new LinearLayout.LayoutParams(-1, 0, 1));

        view = new FrameLayout(context);
        view.addView(recommendLayout, -1, -1);
        view.addView(likePage.getView(), -1, -1);
        // The recommend tab is the one shown first.
        likePage.getView().setVisibility(View.GONE);
    }

    public View getView() {
        return view;
    }

    public boolean isLikeChanged() {
        // True if any of the three pages reports a like change.
        return recommendPage.isLikeChanged() || musicPage.isLikeChanged() || likePage.isLikeChanged();
    }

    public void onRecommendClick() {
        // Returning when the tab already shows keeps its pages from entering scope twice.
        if (recommendLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        // The liked page leaves scope before it is hidden and the recommend pages enter scope.
        likePage.performExitScope();
        likePage.getView().setVisibility(View.GONE);
        recommendLayout.setVisibility(View.VISIBLE);
        recommendPage.performEnterScope();
        musicPage.performEnterScope();
    }

    public void onLikeClick() {
        if (likePage.getView().getVisibility() == View.VISIBLE) {
            return;
        }
        recommendPage.performExitScope();
        musicPage.performExitScope();
        recommendLayout.setVisibility(View.GONE);
        likePage.getView().setVisibility(View.VISIBLE);
        // The liked list is read again each time the tab opens, since likes change elsewhere.
        likePage.reset();
        // pageIndex is what LikePage.loadPage passes to requestLikeList. It is set after reset so
        // the reload starts at page 1.
        likePage.pageIndex = 1;
        likePage.performCreate();
        likePage.performEnterScope();
    }

    public void performCreate() {
        recommendPage.performCreate();
        recommendPage.loadRecommendStickyData(params.musicSelectPageChannelId);
        // On success the grid is filled and shown. On failure it is hidden, and the weighted music
        // list then takes its space.
        musicPage.requester.requestCategoryData(new CategoryCallback() {
            @Override
            public void onSuccess(List<MusicCategoryBean> categoryItemList) {
                categoryAdapter.setDataList(categoryItemList);
                categoryView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFail() {
                categoryView.setVisibility(View.GONE);
            }
        });
        musicPage.performCreate();
    }

    public void performDestroy() {
        recommendPage.performDestroy();
        musicPage.performDestroy();
        likePage.performDestroy();
        musicPage.requester.onDestroy();
        likePage.requester.onDestroy();
    }

    public void performEnterScope() {
        // Only the pages of the visible tab enter scope, judged by recommendLayout's visibility.
        if (recommendLayout.getVisibility() == View.VISIBLE) {
            recommendPage.performEnterScope();
            musicPage.performEnterScope();
        } else {
            likePage.performEnterScope();
        }
    }

    public void performExitScope() {
        // All three pages are told to exit, whichever tab shows, unlike the tab switches, which
        // exit only the tab being left.
        recommendPage.performExitScope();
        musicPage.performExitScope();
        likePage.performExitScope();
    }

    /** The music list of the page's channel, page by page. */
    public static class MusicPage extends MusicSelectPresenter {
        public MusicPage(Context context, DrabelorParams params) {
            super(context, params);
        }

        @Override
        public String getPageName() {
            return "Page_VideoMusic";
        }

        @Override
        public void loadPage() {
            // Asks for page pageIndex, of DrabelorConfig's page size, in the channel named by
            // params, with this presenter taking the result.
            requester.requestNormalMusicList(pageIndex, DrabelorConfig.getMusicPageSize(), params.musicSelectPageChannelId, this);
        }

        @Override
        public void onLikeResult(int position, MusicInfo music) {
            // The like state is flipped locally and only that row is redrawn.
            music.hasLike = !music.hasLike;
            adapter.notifyItemChanged(position);
        }
    }

    /** The user's liked music; an unliked music leaves the list. */
    public static class LikePage extends MusicSelectPresenter {
        public LikePage(Context context, DrabelorParams params) {
            super(context, params);
        }

        @Override
        public String getPageName() {
            return "Page_VideoMusic";
        }

        @Override
        public void loadPage() {
            requester.requestLikeList(pageIndex, this);
        }

        @Override
        public void onLikeResult(int position, MusicInfo music) {
            music.hasLike = !music.hasLike;
            // An unlike removes the row. If it was the selected music, the selection is cleared
            // and its audio stopped first, so nothing keeps playing a music no longer listed.
            if (!music.hasLike) {
                if (selectedMusic == music) {
                    clearSelection();
                    stopAudio();
                }
                adapter.removeMusic(music);
            } else {
                adapter.notifyItemChanged(position);
            }
        }

        @Override
        public void onMusicLikeChanged(String id, boolean hasLike) {
            // A music liked elsewhere appears when the tab is opened again.
            if (!hasLike) {
                // Only unlikes reach the base handling.
                super.onMusicLikeChanged(id, false);
            }
        }
    }

    /** One category of the grid: its name; a tap opens its music page for a result. */
    public class CategoryItem extends TextView implements ItemViewBinder<MusicCategoryBean> {
        public CategoryItem(Context context) {
            super(context);
            setTextColor(Color.WHITE);
            setTextSize(14);
            // 10 dp of top and bottom padding, converted to pixels.
            int pad = ScreenUtils2.dpToPx(context, 10);
            setPadding(0, pad, 0, pad);
        }

        @Override
        public void bindData(int position, MusicCategoryBean data) {
            setText(data.name);
            setOnClickListener(v -> {
                // Opened from TPSelectMusicActivity, a tap starts TPSelectOtherMusicActivity; from
                // any other context it starts MusicSubTypeActivity. The context must be an
                // Activity for the cast below.
                Class<?> page = context instanceof TPSelectMusicActivity ? TPSelectOtherMusicActivity.class : MusicSubTypeActivity.class;
                Intent intent = new Intent(context, page);
                // The category and the panel's entry params travel as extras under these keys.
                intent.putExtra("tp_music_category", data);
                intent.putExtra("drabelor_enter_param", params);
                ((Activity) context).startActivityForResult(intent, 5);
            });
        }
    }
}
