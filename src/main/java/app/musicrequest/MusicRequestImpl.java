/*
 * Wraps MusicRepository calls: each method builds a request object, hands the repository an
 * anonymous callback, and converts MusicListBean pages into MusicInfo lists through
 * MusicInfoConverter. Normal and like lists use loading flags that ignore calls made while a
 * request is pending, while search cancels and restarts. Like, unlike and URL lookups have no
 * guard. Both category entry points share loadCategories.
 */
package app.musicrequest;

import com.taobao.taopai.business.music.request.like.MusicLikeModel;
import com.taobao.taopai.business.music2.request.list.MusicInfo;
import com.taobao.taopai.material.bean.MusicCategoryBean;
import com.taobao.taopai.material.bean.MusicListBean;
import com.taobao.taopai.material.request.musiclist.MusicListRequest;
import com.taobao.taopai2.material.business.musicdetail.MusicItemBean;

import app.common.DrabelorConfig;
import mtoprequest.RequestCallback;
import app.music2.MusicCategoryCallback;
import app.music2.MusicCategoryRequest;
import material.MaterialLoadListener;
import material.MaterialRequest;
import material.music.MusicItemCallback;
import repository.MusicRepository;
import lovelist.LikeListRequest;
import drabelor.music.MusicRequest;
import drabelor.music.VoidCallback;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Callbacks for list, like list and category requests are kept in fields. A newer call
 * replaces the stored callback, so an older pending response goes to the newest caller.
 */
public class MusicRequestImpl implements MusicRequester {

    /**
     * Every request in this class goes through this one repository; onDestroy clears it.
     */
    public MusicRepository musicRepository = new MusicRepository();

    /**
     * True from the start of requestNormalMusicList until its success or failure reply;
     * isListRequesting returns it.
     */
    private boolean musicListLoading;
    private MusicListCallback musicListCallback;

    /**
     * Guards requestLikeList the same way but independently of the normal list flag, so both lists
     * can load at once.
     */
    private boolean likeListLoading;
    private LikeListCallback likeListCallback;

    /**
     * Marks a pending search; unlike the other flags it never blocks a call, it only triggers a
     * cancel.
     */
    private boolean searchLoading;
    private CategoryCallback categoryCallback;

    @Override
    public boolean isListRequesting() {
        return musicListLoading;
    }

    @Override
    public void onDestroy() {
        musicRepository.clear();
    }

    @Override
    public void requestCategoryData(CategoryCallback callback) {
        MusicCategoryRequest categoryRequest = new MusicCategoryRequest();
        // This overload keeps caching on with the default category request, while the typed
        // overload sets a cache time instead.
        categoryRequest.setUseCache(true);
        loadCategories(callback, categoryRequest);
    }

    @Override
    public void requestNormalMusicList(int page, int size, int type, final MusicListCallback callback) {
        // A call made while a page is pending returns at once and its callback is never invoked,
        // e.g. asking for page 3 before page 2 arrives does nothing.
        if (musicListLoading) return;
        musicListLoading = true;
        musicListCallback = callback;
        MusicListRequest request = new MusicListRequest(type, page);
        request.setPageSize(DrabelorConfig.getMusicPageSize());
        request.setUseCache(false);

        musicRepository.getMusicList(request, new com.taobao.taopai.material.request.musiclist.MusicListCallback() {

            @Override
            public void onSuccess(MusicListBean musicListBean) {
                // The flag is cleared before the callback runs, so a callback that requests the
                // next page is not rejected by the guard.
                musicListLoading = false;
                // Page numbers come from mPageInfo and the module list is converted to MusicInfo
                // in order.
                musicListCallback.onSuccess(musicListBean.mPageInfo.currentPage, musicListBean.mPageInfo.totalPage, MusicInfoConverter.covert(musicListBean.module));
            }

            @Override
            public void onFail(String errorCode, String errorMessage) {
                musicListLoading = false;
                // Only the error code is passed on; errorMessage is dropped.
                musicListCallback.onFail(errorCode);
            }

        });
    }

    @Override
    public void requestLikeList(int page, final LikeListCallback callback) {
        if (likeListLoading) return;
        likeListLoading = true;
        likeListCallback = callback;
        LikeListRequest request = new LikeListRequest(page);
        request.setUseCache(false);
        com.taobao.taopai.material.request.musiclist.MusicListCallback childCallback = new com.taobao.taopai.material.request.musiclist.MusicListCallback() {
            @Override
            public void onSuccess(MusicListBean musicListBean) {
                // Cleared before notifying for the same reason as the normal list.
                likeListLoading = false;
                likeListCallback.onSuccess(musicListBean.mPageInfo.currentPage, musicListBean.mPageInfo.totalPage, MusicInfoConverter.covert(musicListBean.module));
            }

            @Override
            public void onFail(String errorCode, String errorMessage) {
                likeListLoading = false;
                likeListCallback.onFail(errorCode);
            }
        };
        musicRepository.getMusicLoveList(request, childCallback);
    }

    @Override
    public void likeMusic(MusicInfo musicInfo, final RequestCallback<MusicLikeModel> likeCallback) {
        // Liking uses MusicRequest with a VoidCallback, while unLikeMusic uses MaterialRequest
        // with a MaterialLoadListener; both key on musicId, audioId and vendorType.
        MusicRequest request = new MusicRequest(musicInfo.musicId, musicInfo.audioId, musicInfo.vendorType);
        musicRepository.loveMusic(request, new VoidCallback() {
            @Override
            public void onSuccess() {
                // The repository reply has no payload, so success is reported as a new
                // MusicLikeModel with result set to true.
                MusicLikeModel model = new MusicLikeModel();
                model.result = true;
                likeCallback.onSuccess(model);
            }

            @Override
            public void onFail(String errorCode, String errorMessage) {
                // Failure reaches the caller as onFailure(null), without the error code or
                // message.
                likeCallback.onFailure(null);
            }
        });
    }

    @Override
    public void unLikeMusic(MusicInfo music, final RequestCallback<MusicLikeModel> likeCallback) {
        MaterialRequest request = new MaterialRequest(music.musicId, music.audioId, music.vendorType);
        musicRepository.unLoveMusic(request, new MaterialLoadListener() {
            @Override
            public void onSuccess() {
                MusicLikeModel model = new MusicLikeModel();
                model.result = true;
                likeCallback.onSuccess(model);
            }

            @Override
            public void onFail(String errorCode, String errorMessage) {
                likeCallback.onFailure(null);
            }
        });
    }

    @Override
    public void loadMusicUrl(MusicInfo music, final MusicItemCallback musicItemCallback) {
        // No loading guard here. Each response goes to the callback passed with its own call.
        MaterialRequest request = new MaterialRequest(music.musicId, music.audioId, music.vendorType);
        musicRepository.getMusicInfo(request, new MusicItemCallback() {
            @Override
            public void onSuccess(MusicItemBean bean) {
                musicItemCallback.onSuccess(bean);
            }

            @Override
            public void onFail(String errorCode, String errorMessage) {
                // Unlike the list requests, both error code and message are forwarded.
                musicItemCallback.onFail(errorCode, errorMessage);
            }
        });
    }

    /**
     * Not declared in MusicRequester, so callers need a MusicRequestImpl reference; each search
     * reports to the callback passed with it.
     */
    public void search(final String keyword, int page, int size, final MusicListCallback callback) {
        // When a search is still pending, the repository's cancelMaterialList is called and the
        // new search goes ahead instead of being dropped.
        if (searchLoading) {
            musicRepository.cancelMaterialList();
        }
        searchLoading = true;
        // Type is fixed at 0 and the caller's size and keyword are passed along with the page.
        MusicListRequest request = new MusicListRequest(0, size, page, keyword);
        request.setUseCache(false);
        musicRepository.searchMusic(request, new com.taobao.taopai.material.request.musiclist.MusicListCallback() {
            @Override
            public void onSuccess(MusicListBean musicListBean) {
                searchLoading = false;
                callback.onSuccess(musicListBean.mPageInfo.currentPage, musicListBean.mPageInfo.totalPage, MusicInfoConverter.covert(musicListBean.module));
            }

            @Override
            public void onFail(/*搜索*/String errorCode, String errorMessage) {
                searchLoading = false;
                callback.onFail(errorCode);
            }
        });
    }

    public void requestCategoryData(int categoryType, CategoryCallback callback) {
        MusicCategoryRequest categoryRequest = new MusicCategoryRequest(categoryType);
        // TimeUnit.DAYS.toSeconds(1) is 86400, so this overload asks for a one-day cache time.
        categoryRequest.setCacheTime(TimeUnit.DAYS.toSeconds(1));
        loadCategories(callback, categoryRequest);
    }


    /**
     * Stores the callback before the request starts, so both overloads report to whichever caller
     * came last.
     */
    public final void loadCategories(final CategoryCallback callback, MusicCategoryRequest categoryRequest) {
        categoryCallback = callback;
        musicRepository.getMusicTypeList(categoryRequest, new MusicCategoryCallback() {
            @Override
            public void onSuccess(List<MusicCategoryBean> musicCategoryList) {
                // An empty category list is reported as onFail(), the same as a request error; a
                // null list would throw on size().
                if (musicCategoryList.size() > 0) {
                    categoryCallback.onSuccess(musicCategoryList);
                } else {
                    categoryCallback.onFail();
                }
            }

            @Override
            public void onFail(String errorCode, String errorMessage) {
                // onFail takes no arguments, so the error code and message are lost here.
                categoryCallback.onFail();
            }
        });
    }

}
