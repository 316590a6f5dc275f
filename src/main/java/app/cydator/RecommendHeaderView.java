/*
 * Builds a vertical header with a white bold title above a sideways-scrolling music grid of three
 * rows, and exposes that grid through the MusicListView2 interface. The constructor calls
 * initLayout, which sets the vertical orientation and then adds the title and the list in that
 * order, so the title sits on top. Every interface method here forwards to listView. listView is
 * assigned only while the constructor runs, so these calls depend on construction having finished.
 */
package app.cydator;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.kepler.utils.DimenUtils;

import com.taobao.taopai.business.StringIds;
import com.taobao.taopai.business.music.list.MusicListView;
import com.taobao.drabelor.business.view.ExposureDetectRecyclerView;

import app.music.RetryCallback;

import app.music.ScrollBottomListener;

import evnevia.MusicListView2;

public class RecommendHeaderView extends LinearLayout implements MusicListView2 {

    /**
     * Created in addMusicList. Every MusicListView2 call on this header is passed on to it.
     */
    public MusicListView listView;

    public RecommendHeaderView(Context context, RecyclerView.Adapter adapter, ExposureDetectRecyclerView.ItemVisibleListener itemListener) {
        super(context);
        initLayout(adapter, itemListener);
    }

    public final void addMusicList(RecyclerView.Adapter adapter, ExposureDetectRecyclerView.ItemVisibleListener itemListener) {
        // A GridLayoutManager with span count 3 and HORIZONTAL orientation fills items into 3 rows
        // and scrolls sideways. For example, 9 items form 3 columns of 3.
        LinearLayoutManager horizontalLayoutManage = new GridLayoutManager(getContext(), 3);
        horizontalLayoutManage.setOrientation(LinearLayoutManager.HORIZONTAL);
        listView = new MusicListView(getContext(), adapter, horizontalLayoutManage, itemListener);

        // Inside the vertical parent the list wraps its width and fills the height that is left.
        addView(listView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Adds the localized recommendation title. Its margins are converted from dp to px so the
     * spacing scales with screen density; 20dp top, 15dp left and 10dp bottom give 60, 45 and 30
     * px at 3x density.
     */
    public final void addTitle() {
        TextView view = new TextView(getContext());
        view.setTextSize(18);
        // Fake bold makes the Paint draw the text thicker without needing a bold typeface.
        view.getPaint().setFakeBoldText(true);
        view.setTextColor(Color.WHITE);
        view.setText(getResources().getString(StringIds.drabelor_music_recommend_for_you));

        LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lllp.gravity = Gravity.LEFT;
        lllp.topMargin = DimenUtils.dp2px(20, getContext());
        lllp.leftMargin = DimenUtils.dp2px(15, getContext());
        lllp.bottomMargin = DimenUtils.dp2px(10, getContext());
        addView(view, lllp);
    }

    /**
     * The order matters: the title must be added before the list to appear above it. A second call
     * would add another title and list and replace listView.
     */
    public final void initLayout(RecyclerView.Adapter adapter, ExposureDetectRecyclerView.ItemVisibleListener itemListener) {
        setOrientation(LinearLayout.VERTICAL);

        addTitle();
        addMusicList(adapter, itemListener);
    }

    @Override
    public void checkExposure() {
        listView.checkExposure();
    }

    @Override
    public void setScrollToBottomListener(ScrollBottomListener listener) {
        listView.setScrollToBottomListener(listener);
    }

    @Override
    public void showContent() {
        listView.showContent();
    }

    @Override
    public void showEmpty() {
        listView.showEmpty();
    }

    @Override
    public void showError() {
        listView.showError();
    }

    @Override
    public void showLoading() {
        listView.showLoading();
    }

    @Override
    public void setErrorRetryListener(RetryCallback retryCallback) {
        listView.setErrorRetryListener(retryCallback);
    }

    @Override
    public void cancelCheckExposure() {
        listView.cancelCheckExposure();
    }
}
