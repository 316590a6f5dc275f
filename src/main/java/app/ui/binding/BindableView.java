package app.ui.binding;

import android.content.Context;
import android.view.View;

/**
 * 数据填充
 */
public interface BindableView<T, R> {

    /**
     * 创建view
     */
    BindableView create(Context context);

    /**
     * 绑定数据到view
     */
    R viewDrawing(T model);

    /**
     * 获取view
     */
    View getView();
}
