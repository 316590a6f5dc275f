package com.taobao.kepler2.ui.main.home.view;

import android.content.Context;
import android.view.View;

public interface ViewLoaderInterface<T, R> {
    public ViewLoaderInterface create(Context context);
    public View getView();
    public R viewDrawing(T data);
}
