/*
 * Result callback for music category loads: a category bean list on success, or an error code and
 * message on failure.
 */
package app.music2;

import com.taobao.taopai.material.bean.MusicCategoryBean;

import java.util.List;

import callback.MusicResultCallback;

public
interface MusicCategoryCallback extends MusicResultCallback {
    void onSuccess(List< MusicCategoryBean > musicCategoryBeanList);

    @Override
    void onFail(String errCode, String errMsg);
}
