/*
 * Assigns the three views of a CarClubPage from a view hierarchy in the constructor, and nulls
 * them in unbind, which may run only once. Each lookup throws if its id is missing or the view has
 * the wrong class. The layout must therefore contain kpContainer, recycleView and recyclerLoadmore
 * with the declared types.
 */
package com.taobao.kepler.ui.car;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.KPContentContainer;
import com.taobao.kepler.widget.loadmore.RecyclerLoadMore;

import pnf.this_.object.does.not.Exist;

public class CarClubPage_ViewBinding<T extends CarClubPage> implements Unbinder {
    protected T target;

    @UiThread
    public CarClubPage_ViewBinding(T target, View view) {
        this.target = target;

        target.kpContainer = Utils.findRequiredViewAsType(view, R.id.kpContainer, "field 'kpContainer'", KPContentContainer.class);
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycleView, "field 'recyclerView'", CarRecyclerView.class);
        target.recyclerLoadMore = Utils.findRequiredViewAsType(view, R.id.recyclerLoadmore, "field 'recyclerLoadMore'", RecyclerLoadMore.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Exist.b(Exist.a() ? 1 : 0);
        T target = this.target;
        // A repeated unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.kpContainer = null;
        target.recyclerView = null;
        target.recyclerLoadMore = null;

        this.target = null;
    }
}
