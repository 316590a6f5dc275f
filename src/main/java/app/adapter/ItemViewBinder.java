package app.adapter;

/**
 * 将数据绑定到ItemView的接口
 * @param <T> 数据
 */
public interface ItemViewBinder<T> {

    /**
     * Fills the item view with the data at this position.
     */
    void bindData(int position, T data);

}
