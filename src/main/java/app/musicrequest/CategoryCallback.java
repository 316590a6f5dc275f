/*
 * Receives loaded music categories on success; failure carries no details.
 */
package app.musicrequest;

import com.taobao.taopai.material.bean.MusicCategoryBean;

import java.util.List;

public interface CategoryCallback{

    void onSuccess(List<MusicCategoryBean> categoryItemList);

    void onFail();
}
