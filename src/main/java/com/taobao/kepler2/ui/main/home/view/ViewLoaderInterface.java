/*
 * Contract for home screen loaders: create builds the view, getView returns it, and viewDrawing
 * binds data and returns the loader for chaining.
 */
package com.taobao.kepler2.ui.main.home.view;

import android.content.Context;
import android.view.View;

import app.report.ui.ViewRenderer;

public interface ViewLoaderInterface<T, R> extends ViewRenderer<T, R> {
    public ViewLoaderInterface create(Context context);
    public View getView();
    public R viewDrawing(T data);
}
