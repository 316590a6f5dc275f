package com.taobao.kepler.ui.ViewWrapper;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.ui.viewwrapper.BaseListCell;
import com.taobao.kepler.ui.viewwrapper.BaseListCell_ViewBinding;

/**
 * Binds the BaseListCell views for the cells' old-API binders (MgrKwListCellBinding adds its own
 * views on top), through BaseListCell_ViewBinding on the source's view.
 */
public class BaseListCellBinding<T extends BaseListCell> implements Unbinder {
    protected T target;

    private final Unbinder cellBinding;

    public BaseListCellBinding(T target, Finder finder, Object source) {
        this.target = target;
        cellBinding = new BaseListCell_ViewBinding(target, finder.getView(source));
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        cellBinding.unbind();
        target = null;
    }
}
