/*
 * Callback for a material category request: onSuccess gets the category list and onFail redeclares
 * the inherited failure method with code and message.
 */
package material.callback;

import com.taobao.taopai.material.bean.MaterialCategoryBean;

import java.util.List;

import callback.MusicResultCallback;

/**
 * 素材分类回调
 */
public interface MaterialCategoryCallback extends MusicResultCallback {
    void onSuccess(List<MaterialCategoryBean> categoryBeans);
    @Override
    void onFail(String errorCode, String message);
}
