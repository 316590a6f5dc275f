/*
 * Builds the music search panel in code: a keyword row above a SearchPage, which takes its list,
 * requester and paging from MusicSelectPresenter and adds only a keyword. Pressing the keyboard
 * action runs search(), which resets the page and loads page one, and loadPage() sends the stored
 * keyword with the current pageIndex. The host forwards its lifecycle and scope calls here, and
 * they reach the page only as each method allows.
 */
package search;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taobao.drabelor.business.StringIds;
import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.business.music2.request.list.MusicInfo;

import app.common.DrabelorConfig;
import evnevia.MusicSelectPresenter;

/**
 * Music search: a keyword box with a cancel button over the result list. Hidden until
 * showSearchView(); cancel hides it again and tells the listener.
 */
public class SearchPanel {

    public interface SearchCloseListener {
        void onSearchClose();
    }

    public final Context context;
    public final SearchCloseListener closeListener;
    public final SearchPage searchPage;
    public final LinearLayout view;
    public final EditText keywordView;

    public SearchPanel(Context context, DrabelorParams params, SearchCloseListener closeListener) {
        this.context = context;
        this.closeListener = closeListener;
        searchPage = new SearchPage(context, params);

        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setVisibility(View.GONE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        keywordView = new EditText(context);
        keywordView.setSingleLine(true);
        keywordView.setHint(StringIds.drabelor_music_search);
        keywordView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        keywordView.setOnEditorActionListener(this::onEditorAction);
        // Width 0 with weight 1 makes the field take all the width the cancel button leaves; -2
        // and -1 are WRAP_CONTENT and MATCH_PARENT.
        bar.addView(keywordView, new LinearLayout.LayoutParams(0, -2, 1));
        TextView cancelView = new TextView(context);
        cancelView.setText(android.R.string.cancel);
        cancelView.setPadding(24, 24, 24, 24);
        cancelView.setOnClickListener(v -> hideSearchView());
        bar.addView(cancelView, -2, -2);

        view.addView(bar, -1, -2);
        // Height 0 with weight 1 gives the result list all the height below the bar.
        view.addView(searchPage.getView(), new LinearLayout.LayoutParams(-1, 0, 1));
    }

    /**
     * Runs for any editor action and passes the trimmed text, so "  jazz " searches "jazz" and "
     * " is ignored by search(); returning true consumes the action.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        search(v.getText().toString().trim());
        return true;
    }

    /** Starts a new search from the first page; an empty keyword is ignored. */
    public void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // The keyword is stored first because loadPage() reads it, and pageIndex is set to 1 after
        // reset() so the request asks for the first page.
        searchPage.keyword = keyword;
        searchPage.clearSelection();
        searchPage.stopAudio();
        searchPage.reset();
        searchPage.pageIndex = 1;
        searchPage.musicListView.showLoading();
        searchPage.loadPage();
    }

    public void showSearchView() {
        view.setVisibility(View.VISIBLE);
        keywordView.requestFocus();
        searchPage.performEnterScope();
    }

    public void hideSearchView() {
        searchPage.performExitScope();
        keywordView.setText("");
        // With keyword cleared, a later loadPage() returns without a request until the next
        // search(); the close listener hears last, once the panel is gone.
        searchPage.keyword = null;
        searchPage.reset();
        view.setVisibility(View.GONE);
        closeListener.onSearchClose();
    }

    public View getView() {
        return view;
    }

    public boolean isLikeChanged() {
        return searchPage.isLikeChanged();
    }

    public void performCreate() {
    }

    public void performDestroy() {
        searchPage.performDestroy();
        searchPage.requester.onDestroy();
    }

    public void performEnterScope() {
        // Passed on only while the panel shows, so a hidden panel's page does not enter scope with
        // the host; exit is always passed on.
        if (view.getVisibility() == View.VISIBLE) {
            searchPage.performEnterScope();
        }
    }

    public void performExitScope() {
        searchPage.performExitScope();
    }

    /** Result list of the keyword, page by page. */
    public static class SearchPage extends MusicSelectPresenter {
        public String keyword;

        public SearchPage(Context context, DrabelorParams params) {
            super(context, params);
        }

        @Override
        public String getPageName() {
            return "Page_VideoMusic";
        }

        @Override
        public void loadPage() {
            if (TextUtils.isEmpty(keyword)) {
                return;
            }
            requester.search(keyword, pageIndex, DrabelorConfig.getMusicPageSize(), this);
        }

        @Override
        public void onLikeResult(int position, MusicInfo music) {
            // Flips the like flag locally and redraws only that row, without reloading the page.
            music.hasLike = !music.hasLike;
            adapter.notifyItemChanged(position);
        }
    }
}
