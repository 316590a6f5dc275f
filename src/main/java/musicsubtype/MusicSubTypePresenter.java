/*
 * Hosts a CategoryMusicPage under a title bar in a vertical layout and passes every lifecycle step
 * to that page after its own. Closing finishes the hosting activity with RESULT_CANCELED and a
 * like_change extra. CategoryMusicPage narrows the general music page to one category by loading
 * with the category's id as the list type and naming itself by the category.
 */
package musicsubtype;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.taobao.drabelor.business.ColorRes;
import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.base.ContextViewComponent;
import com.taobao.taopai.business.DrawableRes;
import com.taobao.taopai.business.music.widget.MusicTitleView;
import com.taobao.taopai.material.bean.MusicCategoryBean;

import app.common.DrabelorConfig;
import app.util.NumberParser;
import panel.MainPanel;

/**
 * Page of one music category: a title with the category's name and a back button over the
 * category's music list, page by page. A picked music goes back as RESULT_OK; back hands on
 * whether a like changed.
 */
public class MusicSubTypePresenter extends ContextViewComponent implements MusicTitleView.CloseListener {

    public final MusicCategoryBean category;
    public final CategoryMusicPage musicPage;
    public final LinearLayout view;

    public MusicSubTypePresenter(Context context, MusicCategoryBean category, DrabelorParams params) {
        super(context);
        this.category = category;
        // The page is built first because its view is added to the layout below.
        musicPage = new CategoryMusicPage(context, params, category);

        MusicTitleView titleView = new MusicTitleView(context, this);
        titleView.setLeftBackButton(DrawableRes.taorecorder_back);
        // A null category leaves the title empty.
        if (category != null) {
            titleView.setTitle(category.name);
        }
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(context.getResources().getColor(ColorRes.drabelor_music_bg_color));
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the title spans the width at its own
        // height.
        view.addView(titleView, -1, -2);
        // Zero height with weight 1 makes the music list fill all height left under the title.
        view.addView(musicPage.getView(), new LinearLayout.LayoutParams(-1, 0, 1));
    }

    @Override
    public void onCloseBtnClick() {
        // Whether any like changed on this page, for the caller to read; context must be an
        // Activity, or the casts below throw ClassCastException.
        Intent data = new Intent();
        data.putExtra("like_change", musicPage.isLikeChanged());
        ((Activity) context).setResult(Activity.RESULT_CANCELED, data);
        ((Activity) context).finish();
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void performCreate() {
        // Each lifecycle step runs the component's own step before the page's, so the page follows
        // the component's state.
        super.performCreate();
        musicPage.performCreate();
    }

    @Override
    public void performEnterScope() {
        super.performEnterScope();
        musicPage.performEnterScope();
    }

    @Override
    public void performExitScope() {
        super.performExitScope();
        musicPage.performExitScope();
    }

    @Override
    public void performDestroy() {
        super.performDestroy();
        musicPage.performDestroy();
        // The requester is told last, after the page itself is destroyed.
        musicPage.requester.onDestroy();
    }

    /** The music list of the category (its id is the list type), page by page. */
    public static class CategoryMusicPage extends MainPanel.MusicPage {
        public final MusicCategoryBean category;

        public CategoryMusicPage(Context context, DrabelorParams params, MusicCategoryBean category) {
            super(context, params);
            this.category = category;
        }

        @Override
        public String getPageName() {
            return "Page_VideoMusicSubType";
        }

        @Override
        public void loadPage() {
            // The category id is parsed as the list type, with the channel id as fallback; id "12"
            // gives type 12, and a null category uses the channel id directly.
            int type = category == null ? params.musicSelectPageChannelId : NumberParser.getInt(category.id, params.musicSelectPageChannelId);
            // Asks for the current page index at the configured page size, with this page as the
            // callback.
            requester.requestNormalMusicList(pageIndex, DrabelorConfig.getMusicPageSize(), type, this);
        }

        @Override
        public String getCategory() {
            // The category's name labels the page; a null category keeps the parent's label.
            return category == null ? super.getCategory() : category.name;
        }
    }
}
