/*
 * An abstract presenter for a music-picking page. It builds the adapter and list view, loads pages
 * through the subclass's loadPage, and previews one selected item at a time. Clicking a row either
 * deselects it, or selects it and plays it. Playback starts from a local file when one exists;
 * otherwise the presenter fetches a listen URL, cached per music id, downloads the file and plays
 * it once the download succeeds. selectedPosition and selectedMusic are the shared selection
 * state, and the download callbacks drop results for music that is no longer selected. Choosing a
 * track returns it to the calling activity together with whether any like changed.
 */
package evnevia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.audio2.AudioPlayListener;
import app.audio2.AudioPlayerManager;
import app.common.ToastUtil;
import app.music.LikeClickListener;
import app.music.MusicDownloader;
import app.music.MusicItemListener;
import app.musicrequest.LikeListCallback;
import app.musicrequest.MusicInfoConverter;
import app.musicrequest.MusicListCallback;
import app.musicrequest.MusicRequestImpl;
import material.music.MusicItemCallback;
import mtoprequest.RequestCallback;
import musiclike.MusicLikeListener;
import musicreport.MusicActionReporter;
import musictrack.MusicPageTracker;
import threads.MainThread;

import com.taobao.taopai.base.ContextViewComponent;
import com.taobao.taopai.business.StringIds;
import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.business.music.list.MusicListAdapter;
import com.taobao.taopai.business.music.list.MusicListView;
import com.taobao.taopai.business.music.request.like.MusicLikeModel;
import com.taobao.taopai.business.music2.request.list.MusicInfo;
import com.taobao.drabelor.business.view.ExposureDetectRecyclerView;
import com.taobao.taopai2.material.business.musicdetail.MusicItemBean;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.domain.MtopResponse;

public abstract class MusicSelectPresenter extends ContextViewComponent
        implements MusicListCallback,
        LikeListCallback,
        MusicDownloader.DownloadListener,
        ExposureDetectRecyclerView.ItemVisibleListener,
        MusicLikeListener{

    /**
     * Loops the chorus section when the selected music asks for it. On prepare it seeks to
     * refrainStartTime. When progress passes refrainEndTime it seeks back to the start. For
     * example, with start 30000 and end 60000, a progress of 60100 seeks to 30000. Both checks
     * need the start above 0, and the progress check also needs the end above 0.
     */
    public AudioPlayListener audioListener =new AudioPlayListener() {
        @Override
        public void audioPrepared(int pos) {
            if(selectedMusic!=null&&selectedMusic.directUseRefrain&&selectedMusic.refrainStartTime>0){
                AudioPlayerManager.getInstance().seekTo(selectedMusic.refrainStartTime);
            }
        }

        @Override
        public void audioPlay(int pos) {
        }

        @Override
        public void audioProgress(int pos, long progress) {
            if(selectedMusic!=null&&selectedMusic.directUseRefrain&&selectedMusic.refrainStartTime>0&&selectedMusic.refrainEndTime>0&&selectedMusic.refrainEndTime<progress){
                AudioPlayerManager.getInstance().seekTo(selectedMusic.refrainStartTime);
            }
        }

        @Override
        public void audioComplete(int pos) {
        }

        @Override
        public void audioPause(int pos) {
        }

        @Override
        public void audioReleased(int pos) {
        }

        @Override
        public void audioReset(int pos) {
            // pos is the position given to playAudio, which is the selected row. Only the item's
            // flags are reset here; selectedPosition and selectedMusic keep their values.
            if(selectedMusic !=null){
                selectedMusic.selected = false;
                selectedMusic.state = 0; // 空闲
                adapter.notifyItemChanged(pos);
            }
        }
    };

    public MusicListView2 musicListView;
    public DrabelorParams params;
    public MusicListAdapter adapter;
    public MusicRequestImpl requester;
    public MusicDownloader downloader;
    /**
     * Starts at 1. pageCount is -1 until a non-empty page arrives, so onScrollToBottom loads
     * nothing more before then, since 1 < -1 is false.
     */
    public int pageIndex = 1;
    public int pageCount = -1;
    /**
     * Maps musicId to listen URL, so choosing the same music again skips the URL request and goes
     * straight to download.
     */
    public final HashMap<String, String> urlCache = new HashMap<>();
    /**
     * Set by any answered like request and passed into the result intent when a track is chosen.
     */
    public boolean likeChanged = false;

    /**
     * -1 means nothing is selected; it is set and cleared together with selectedMusic.
     */
    public int selectedPosition = -1;
    public MusicInfo selectedMusic;

    public MusicLikeListener likeListener;

    /**
     * initRequester has to run first, because initView hands params to the adapter.
     */
    public MusicSelectPresenter(Context context, DrabelorParams params) {
        super(context);
        initRequester(params);
        initView();
    }

    /**
     * Retry path from the error view: show loading, then ask the subclass to reload.
     */
    private void showLoadingAndLoad() {
        musicListView.showLoading();
        loadPage();
    }


    /**
     * Ignores the result if the selection was cleared while the URL request was in flight.
     * Otherwise it copies the URL and chorus fields onto the current selection, caches the URL and
     * starts the download. When the URL or musicId is empty it only shows a toast.
     */
    public final void applyMusicUrl(MusicItemBean item) {
        if (selectedMusic == null || selectedPosition == -1) {
            // 选中已被取消
            return;
        }

        if (TextUtils.isEmpty(item.listenUrl) || TextUtils.isEmpty(selectedMusic.musicId)) {
            Toast.makeText(context, StringIds.tp_loaddata_error_tip, Toast.LENGTH_SHORT).show();
            return;
        } else {
            selectedMusic.url = item.listenUrl;
            selectedMusic.directUseRefrain=item.directUseRefrain;
            selectedMusic.refrainEndTime=item.refrainEndTime;
            selectedMusic.refrainStartTime=item.refrainStartTime;
            selectedMusic.refrainSource=item.refrainSource;
        }
        String url = selectedMusic.url;
        String id = selectedMusic.musicId;
        urlCache.put(id, url);
        download2();
    }



    /**
     * Does nothing unless an item is selected and its selected flag is set. The row is refreshed
     * before the position is reset to -1.
     */
    public final void clearSelection() {
        if (selectedMusic != null && (selectedPosition != -1) && selectedMusic.selected) {
            selectedMusic.selected = false;
            selectedMusic.state = 0; // 空闲
            adapter.notifyItemChanged(selectedPosition);
            selectedPosition = -1;
            selectedMusic=null;
        }
    }

    public final void stopAudio() {
        if (AudioPlayerManager.getInstance().isPlaying()) {
            AudioPlayerManager.getInstance().resetVideo();
        }
    }

    public final void initRequester(DrabelorParams params) {
        this.params = params;
        requester = new MusicRequestImpl();
        downloader = new MusicDownloader(this);
    }

    /**
     * The retry and scroll hooks are attached here, so they exist before performCreate starts the
     * first load.
     */
    public MusicListView2 initView() {
        adapter = new MusicListAdapter(params, itemListener, likeClickListener);
        musicListView = new MusicListView(context, adapter, this);
        musicListView.setErrorRetryListener(() -> showLoadingAndLoad());
        musicListView.setScrollToBottomListener(this::onScrollToBottom);
        return musicListView;
    }

    /**
     * Audio is stopped before any state change. Clicking the row that is already selected turns it
     * off instead of replaying it.
     */
    public final void onItemClick(int position, MusicInfo music) {
        // 切换play状态
        stopAudio();
        if(selectedPosition == position){
            deselectMusic(position, music);
        }else{
            playMusic(position, music);
        }
        MusicPageTracker.onMusicItemClicked(getPageName(),music,getExposureExtras(),params);
    }

    public final void deselectMusic(int position, MusicInfo music) {
        selectedPosition = -1;
        selectedMusic=null;

        music.selected = false;
        music.state = 0; // 空闲
        adapter.notifyItemChanged(position);
    }

    /**
     * First clears the flags on the previously selected row and refreshes it. An existing local
     * file plays at once with state 2 and a listen report. Otherwise the state is set to 1 and the
     * URL fetch and download begin. The last notify redraws the clicked row in its new state.
     */
    public final void playMusic(int position, MusicInfo music){
        if (selectedPosition != -1 && adapter.getItem(selectedPosition) != null) {
            adapter.getItem(selectedPosition).selected = false;
            adapter.getItem(selectedPosition).state = 0; // 空闲
            adapter.notifyItemChanged(selectedPosition);
        }
        music.selected = true;
        selectedPosition=position;
        selectedMusic=music;

        // 已下载则直接播放, 否则加载
        String filePath = selectedMusic.filePath;

        if (!TextUtils.isEmpty(filePath) && new File(selectedMusic.filePath).exists()) {
            AudioPlayerManager.getInstance().setAudioPlayListener(audioListener);
            music.selected=true;
            music.state = 2; // 播放中
            AudioPlayerManager.getInstance().playAudio(selectedMusic.filePath,false, selectedPosition);
            if (params != null) {
                MusicActionReporter.reportListen(
                        params.bizLine,
                        params.bizScene,
                        params.mMusicFromType,
                        MusicInfoConverter.covert(music));
            }
        } else {
            music.state = 1; // 加载中
            prepareAndPlay();
        }
        adapter.notifyItemChanged(position);
    }





    /**
     * The downloader reports back through onDownloadSuccess or onDownloadFail.
     */
    public final void download2() {
        downloader.download(selectedMusic);
        MusicActionReporter.reportDownload(
                params.bizLine,
                params.bizScene,
                params.mMusicFromType,
                MusicInfoConverter.covert(selectedMusic));
    }

    public final void prepareAndPlay() {

        if (selectedMusic == null) {
            return;
        }
        // A cached URL skips the network request.
        if (urlCache.containsKey(selectedMusic.musicId)) {
            selectedMusic.url = urlCache.get(selectedMusic.musicId);
            download2();
            return;
        }
        // Captures the music this request was made for, so a late failure clears the selection
        // only if the user has not picked another item meanwhile.
        final MusicInfo requested = selectedMusic;
        MusicItemCallback callback = new MusicItemCallback() {
            @Override
            public void onSuccess(MusicItemBean result) {
                applyMusicUrl(result);
            }

            @Override
            public void onFail(String code, String msg) {
                showLoadError();
                if (requested == selectedMusic) {
                    clearSelection();
                }
            }
        };
        requester.loadMusicUrl(selectedMusic, callback);
    }


    /**
     * Casts context to Activity, sets the OK result with the chosen music, category and
     * likeChanged flag, and closes the page.
     */
    public final void selectMusic(MusicInfo music) {
        Intent intent = CameraDevice2.getSelectMusicIntent(music, getCategory(), likeChanged);
        ((Activity) context).setResult(Activity.RESULT_OK, intent);
        ((Activity) context).finish();

        MusicPageTracker.specificMusicSelected(getPageName(),music,getExposureExtras(),params);
    }

    /**
     * A row click toggles the preview, while the row's choose button returns the music as the page
     * result.
     */
    public final MusicItemListener itemListener = new MusicItemListener() {
        @Override
        public void itemClicked(int position, MusicInfo music) {
            onItemClick(position, music);
        }

        @Override
        public void musicSelected(int position, MusicInfo music) {
            selectMusic(music);
        }
    };

    /**
     * Sends unlike when the item is already liked and like otherwise. The tracker gets "0" or "1"
     * from hasLike as it stands before the request answers.
     */
    public final LikeClickListener likeClickListener = (position, music) -> {
        LikeCallback callback = new LikeCallback(music, position);
        if (music.hasLike) {
            requester.unLikeMusic(music, callback);
        } else {
            requester.likeMusic(music, callback);
        }
        MusicPageTracker.musicFavorClicked(getPageName(),music.musicId,"recommend", music.hasLike?"0":"1",params,getExposureExtras());
    };

    public abstract String getPageName();

    public abstract void loadPage();

    /**
     * Reads selectedPosition when it runs, not when it was posted.
     */
    private void notifySelectedChanged() {
        adapter.notifyItemChanged(selectedPosition);
    }

    /**
     * Holds the item and position the like request was sent for. On a true result the subclass
     * handles it first, and then the outside listener gets whatever hasLike holds afterwards.
     * likeChanged is set whenever the server answers, even with a false result. Transport and
     * system failures only show a toast.
     */
    public class LikeCallback implements RequestCallback<MusicLikeModel> {

        public final MusicInfo info;
        public final int position;

        public LikeCallback(MusicInfo info, int position) {
            this.info = info;
            this.position = position;
        }

        @Override
        public void onSuccess(MusicLikeModel data) {
            if (data.result) {
                onLikeResult(position, info);

                if(likeListener !=null){
                    likeListener.onMusicLikeChanged(info.musicId, info.hasLike);
                }

            } else {
                showLoadError();
            }
            likeChanged = true;
        }

        @Override
        public void onFailure(MtopResponse mtopResponse) {
            showLoadError();
        }

        @Override
        public void onSystemFailure(MtopResponse mtopResponse) {
            showLoadError();
        }
    }

    public abstract void onLikeResult(int position, MusicInfo music);

    public final void showLoadError() {
        Toast.makeText(context, StringIds.tp_loaddata_error_tip, Toast.LENGTH_SHORT).show();
    }

    /**
     * An empty first page shows the empty view, while an empty later page is ignored and keeps the
     * old counters. Page 1 replaces the list and later pages append to it.
     */
    @Override
    public void onSuccess(int pageIndex, int pageCount, List<MusicInfo> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            if (pageIndex == 1) {
                musicListView.showEmpty();
            }
            return;
        }
        musicListView.showContent();
        this.pageIndex = pageIndex;
        this.pageCount = pageCount;
        if (pageIndex == 1) {
            adapter.setDataList(dataList);
        } else {
            appendMusic(dataList);
        }
    }

    /**
     * With no items loaded, the empty view is shown instead of an error view. Otherwise the page
     * number that onScrollToBottom advanced is rolled back, so the next scroll asks for the same
     * page again: a failed page 3 leaves pageIndex at 2.
     */
    @Override
    public void onFail(String message) {
        if (adapter.getItemCount() == 0) {
            musicListView.showEmpty();
        } else {
            if (pageIndex > 1) {
                --pageIndex;
            }
            ToastUtil.toastShow(context, context.getResources().getString(StringIds.drabelor_music_error_retry));
        }
    }

    public void checkExposure(){
        musicListView.checkExposure();

    }

    /**
     * The cast works only because the list view built in initView is also a View.
     */
    @Override
    public View getView() {
        return (View) musicListView;
    }

    public boolean isLikeChanged() {
        return likeChanged;
    }

    public void appendMusic(List<MusicInfo> dataList) {
        adapter.addDataList(dataList);
    }

    /**
     * Failures for items other than the current selection are ignored.
     */
    @Override
    public void onDownloadFail(MusicInfo music) {
        if (music == selectedMusic) {
            showLoadError();
            clearSelection();
        }
    }

    /**
     * Returns if the selection was cleared while downloading. Playback starts right away, while
     * the row refresh is posted with a delay of 200.
     */
    @Override
    public void onDownloadSuccess(MusicInfo music) {
        if (selectedMusic == null || selectedPosition == -1) {
            return;
        }
        if (music == selectedMusic) {
            selectedMusic.filePath = music.filePath;
            // 播放
            MainThread.postDelayed(this::notifySelectedChanged, 200);
            AudioPlayerManager.getInstance().setAudioPlayListener(audioListener);
            selectedMusic.state = 2; // 播放中
            selectedMusic.selected = true;
            AudioPlayerManager.getInstance().playAudio(selectedMusic.filePath,false, selectedPosition);

            if (params != null) {
                MusicActionReporter.reportListen(
                        params.bizLine,
                        params.bizScene,
                        params.mMusicFromType,
                        MusicInfoConverter.covert(music));
            }
        }
    }

    @Override
    public void performCreate() {
        super.performCreate();
        musicListView.showLoading();
        loadPage();
    }

    /**
     * Skips while a list request is in flight. For example, with pageIndex 2 and pageCount 3 it
     * loads page 3; at page 3 it loads nothing.
     */
    public void onScrollToBottom() {
        if (requester.isListRequesting()) {
            return;
        }
        if (pageIndex < pageCount) {
            ++pageIndex;
            loadPage();
        }
    }

    /**
     * 页面进场时, 应该调用这个方法, 主动触发列表内容曝光
     */
    @Override
    public void performEnterScope() {
        super.performEnterScope();
        musicListView.checkExposure();
    }

    /**
     * 页面离场时, 应该调用这个方法, 让各自的view释放自己
     */
    @Override
    public void performExitScope() {
        super.performExitScope();
        musicListView.cancelCheckExposure();
        // The selection is cleared before audio stops.
        clearSelection();
        stopAudio();
    }

    @Override
    public void performDestroy() {
        super.performDestroy();
        // Releases the shared player and then detaches this presenter's listener from it.
        AudioPlayerManager.getInstance().release();
        AudioPlayerManager.getInstance().setAudioPlayListener(null);
    }

    @Override
    public void onItemVisible(RecyclerView view, int position) {
        // Positions outside the adapter's range are ignored.
        if (position < 0 || (position >= adapter.getItemCount())) {
            return;
        }
        MusicInfo itemInfo = adapter.getItem(position);
        MusicPageTracker.musicScrollExposure(getPageName(), itemInfo, getExposureExtras(),params);
    }

    /**
     * Default category and exposure extras; subclasses may override them.
     */
    public String getCategory() {
        return "no_category";
    }
    public Map<String,String> getExposureExtras(){
        return Collections.EMPTY_MAP;
    }

    /**
     * Empties the adapter by giving it an empty list.
     */
    public void reset(){
        adapter.setDataList(Collections.<MusicInfo>emptyList());
    }

    public void setMusicLikeListener(MusicLikeListener likeListener) {
        this.likeListener = likeListener;
    }

    /**
     * Updates only the first item with the same id and redraws that row.
     */
    @Override
    public void onMusicLikeChanged(String id, boolean hasLike) {
        for(int i=0;i<adapter.getItemCount();++i){
            MusicInfo musicInfo=adapter.getItem(i);
            if(TextUtils.equals(musicInfo.musicId,id)){
                musicInfo.hasLike=hasLike;
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }
}
