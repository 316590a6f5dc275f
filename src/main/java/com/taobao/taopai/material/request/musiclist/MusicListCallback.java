/*
 * Callback for a music library list request: receives the parsed list on success, or an error code
 * and message on failure.
 */
package com.taobao.taopai.material.request.musiclist;

import com.taobao.taopai.material.bean.MusicListBean;

import callback.MusicResultCallback;

/**
 * 音乐库列表回调
 */
public interface MusicListCallback extends MusicResultCallback {

    void onSuccess(MusicListBean musicListBean);

    @Override
    public void onFail(String errorCode, String errorMsg);
}
