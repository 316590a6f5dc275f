/*
 * Presents the recommended-music section. initView builds the adapter and the header view, and the
 * loader reports its results back to this class, which acts as its MusicListCallback. Non-empty
 * results are appended to the adapter. The header's visibility follows whether the adapter holds
 * any items, so an empty or failed load hides the header only when nothing was shown before.
 */
package app.cydator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.common.ScreenUtils2;

import com.taobao.taopai.business.DimenRes2;
import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.business.music.list.MusicListAdapter;
import com.taobao.taopai.business.music2.request.list.MusicInfo;
import com.taobao.taopai.material.bean.MusicListBean;
import com.taobao.taopai.material.request.musiclist.MusicListCallback;

import app.musicrequest.MusicInfoConverter;

import evnevia.MusicSelectPresenter;
import evnevia.MusicListView2;

import java.util.List;

public class RecommendMusicPage extends MusicSelectPresenter implements MusicListCallback {

    public RecommendMusicLoader loader;

    public RecommendHeaderView recommendView;

    public RecommendMusicPage(Context activity, DrabelorParams drabelorParams, Intent data) {
        super(activity, drabelorParams);
        loader = new RecommendMusicLoader(data, this);
    }

    /**
     * A target of zero or more starts a request, and the loading state is shown only while the
     * list is still empty. A negative target makes no request and only syncs visibility; for
     * example, -1 with 0 items hides the header.
     */
    public void loadRecommendStickyData(int target) {
        if (target >= 0) {
            if (adapter.getItemCount()==0) {
                recommendView.showLoading();
            }
            loader.requestMusicList(target);
        } else {
            if (adapter.getItemCount()==0) {
                recommendView.setVisibility(View.GONE);
            } else {
                recommendView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onSuccess(MusicListBean musicListBean) {
        // Items are appended with addDataList, so repeated successful loads add up. An empty
        // result hides the header only if the adapter is also empty.
        List<MusicInfo> musicInfos = MusicInfoConverter.covert(musicListBean.module);
        if (musicInfos != null && !musicInfos.isEmpty()) {
            recommendView.setVisibility(View.VISIBLE);
            recommendView.showContent();
            adapter.addDataList(musicInfos);
        } else if (adapter.getItemCount() == 0) {
            recommendView.setVisibility(View.GONE);
        }
    }


    /**
     * Does nothing. Loading goes through loadRecommendStickyData instead.
     */
    @Override
    public void loadPage() {

    }

    @Override
    public void performEnterScope() {
        // Exposure checks start after the superclass enters scope and are cancelled when it exits.
        super.performEnterScope();
        recommendView.checkExposure();
    }

    @Override
    public void performExitScope() {
        super.performExitScope();
        recommendView.cancelCheckExposure();
    }

    @Override
    public MusicListView2 initView() {
        //获取RecyclerView中每个item所占的空间大小
        int screenWidth = ScreenUtils2.getScreenWidth(context);
        // Item space is the screen width minus the right padding, e.g. 1080 - 60 = 1020 px.
        int rightSpace = screenWidth - (int) context.getResources().getDimension(DimenRes2.drabelor_music_recommend_right_padding);

        // The adapter receives the space computed above. This presenter is passed as the item
        // visibility listener, and the superclass field musicListView is set to the same header
        // view.
        adapter = new MusicListAdapter(params, rightSpace, itemListener, likeClickListener);
        recommendView = new RecommendHeaderView(context, adapter, this);
        musicListView = recommendView;
        return recommendView;
    }

    @Override
    public void onLikeResult(int position, MusicInfo musicInfo) {
        // Flips the like flag on the local item and redraws only that row.
        musicInfo.hasLike = !musicInfo.hasLike;
        adapter.notifyItemChanged(position);
    }

    @Override
    public View getView() {
        return recommendView;
    }

    @Override
    public void onFail(String errCode, String errMessage) {
        // After a failure the header stays visible only if it already shows items.
        if (adapter.getItemCount()>0) {
            recommendView.setVisibility(View.VISIBLE);
        } else {
            recommendView.setVisibility(View.GONE);
        }
    }

    @Override
    public String getPageName() {
        return "Page_VideoMusic";
    }

}
