/*
 * Contract for loading music data: categories, paged normal and liked lists, like and unlike, and
 * item lookups through MusicItemCallback, with onDestroy for when the owner is done. In
 * MusicRequestImpl, isListRequesting reports whether a normal list page is pending.
 */
package app.musicrequest;

import com.taobao.taopai.business.music.request.like.MusicLikeModel;
import com.taobao.taopai.business.music2.request.list.MusicInfo;

import mtoprequest.RequestCallback;
import material.music.MusicItemCallback;

public interface MusicRequester {

    void requestCategoryData(CategoryCallback categoryCallback);

    void requestNormalMusicList(int pageNo, int size, int type, MusicListCallback musicListCallback);

    /**
     * 是否正在请求列表
     */
    boolean isListRequesting();

    /**
     * 加载用户收藏的音乐列表
     */
    void requestLikeList(int pageNo, LikeListCallback likeListCallback);

    /**
     * 添加用户收藏
     *
     * @param musicInfo 音乐
     */
    void likeMusic(MusicInfo musicInfo, RequestCallback<MusicLikeModel> likeCallback);

    /**
     * 取消收藏
     *
     * @param musicInfo 音乐
     */
    void unLikeMusic(MusicInfo musicInfo, RequestCallback<MusicLikeModel> likeCallback);


    void loadMusicUrl(MusicInfo selectedMusic,MusicItemCallback musicItemCallback);

    /**
     * MusicRequestImpl clears its repository here.
     */
    void onDestroy();
}
