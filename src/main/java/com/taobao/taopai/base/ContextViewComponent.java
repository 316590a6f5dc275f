/*
 * Base for view components that keep an Android Context; subclasses must supply getView, while the
 * four lifecycle callbacks do nothing unless a subclass overrides them.
 */
package com.taobao.taopai.base;

import android.content.Context;
import android.view.View;

import component.ViewComponent;

/**
 * 如果声明周期需要对应相应的页面，可以继承这个基类，并且重写相应的生命周期函数
 */
public abstract class ContextViewComponent implements ViewComponent {
    public Context context;

    public ContextViewComponent(Context context) {
        this.context = context;
    }

    @Override
    public abstract View getView();

    @Override
    public void performCreate() {

    }

    @Override
    public void performEnterScope() {

    }

    @Override
    public void performExitScope() {

    }

    @Override
    public void performDestroy() {

    }

}
