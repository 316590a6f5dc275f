package app.report.ui;

import android.content.Context;
import android.view.View;

/**
 * 视图渲染基类
 *
 * @param <T>: 自定义数据类型
 * @param <R>: 渲染器类型
 */

public interface ViewRenderer<T, R> {
    /**
     * Builds or reuses the view; call it before viewDrawing and getView.
     */
    ViewRenderer create(Context context);

    R viewDrawing(T data);

    View getView();
}
