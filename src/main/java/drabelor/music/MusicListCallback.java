/*
 * Callback that receives a parsed music list on success, or an error code and message on failure.
 */
package drabelor.music;

import com.taobao.taopai.material.bean.MusicListBean;

import callback.MusicResultCallback;

public interface MusicListCallback extends MusicResultCallback {
    void onSuccess(MusicListBean musicListBean);

    @Override
    void onFail(String errorCode, String errorMessage);
}
