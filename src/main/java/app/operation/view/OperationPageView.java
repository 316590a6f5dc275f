/*
 * Wraps a vertical RecyclerView as a BindableView that shows one BaseItemData through an
 * OperationPageAdapter. create must run first, since it builds the RecyclerView that getView
 * returns and viewDrawing fills, and both use that field without a null check.
 */
package app.operation.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.kepler2.ui.main.operation.OperationPageAdapter;

import app.ui.binding.BindableView;

import java.util.ArrayList;
import java.util.List;

import app.operation.item.BaseItemData;

public class OperationPageView
        implements BindableView<BaseItemData, OperationPageView> {
    public Context context;
    public RecyclerView recyclerView;
    public OperationPageAdapter adapter;

    /**
     * The list's height wraps its content and nested scrolling is off, so the list sizes to its
     * items and does not take part in nested scrolling with an enclosing scrolling parent.
     */
    @Override
    public BindableView create(Context context) {
        this.context = context;
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        if (recyclerView.getParent() != null && recyclerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) recyclerView.getParent()).removeView(recyclerView);
        }
        return this;
    }

    @Override
    public View getView() {
        return recyclerView;
    }

    /**
     * Each non-null item replaces the adapter with a new one over a one-item list; a null item
     * keeps whatever is already shown.
     */
    @Override
    public OperationPageView viewDrawing(BaseItemData operationItem) {
        if (operationItem == null) return this;
        List<BaseItemData> items = new ArrayList<>();
        items.add(operationItem);
        adapter = new OperationPageAdapter(items);
        recyclerView.setAdapter(adapter);
        return this;
    }
}
