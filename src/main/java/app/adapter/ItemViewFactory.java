package app.adapter;

import android.content.Context;

/**
 * Item view生成工厂
 * @param <T> 数据
 */
public interface ItemViewFactory<T> {

    /**
     * Supplies the binder that shows one item, using the given context.
     */
    ItemViewBinder<T> getItemView(Context context);

}
