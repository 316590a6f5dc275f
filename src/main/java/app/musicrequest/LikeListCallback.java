/*
 * Receives a page of liked music as MusicInfo items with its current and total page, or a failure
 * code.
 */
package app.musicrequest;

import com.taobao.taopai.business.music2.request.list.MusicInfo;

import java.util.List;

public interface LikeListCallback {

    /**
     * 列表加载成功
     *
     *
     * @param musicInfoList 音乐列表
     */
    void onSuccess(int currentPage, int totalPage, final List<MusicInfo> musicInfoList);

    /**
     * 列表加载失败
     */
    void onFail(String errorCode);
}
