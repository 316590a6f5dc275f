package material.music;

import com.taobao.taopai2.material.business.musicdetail.MusicItemBean;

import callback.MusicResultCallback;

/**
 * Result callback for a single music item; onFail redeclares the parent's failure method with its
 * error code and message.
 */
public interface MusicItemCallback extends MusicResultCallback {
    /**
     * 读取音乐Item成功
     * @param musicItemBean 音乐相关数据
     */
    void onSuccess(MusicItemBean musicItemBean);
    /**
     * 读取音乐详情失败
     * @param errorCode 错误码
     * @param errorMsg 错误信息
     */
    @Override
    void onFail(String errorCode, String errorMsg);
}
