/*
 * Concrete header and footer adapter that keeps its list in a field. It routes holder creation and
 * binding by row type, and leaves body rows to the subclass's createView and bindView.
 */
package com.taobao.kepler.widget.older.recyclerView;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public abstract class KRecyclerAdapter<T> extends AbsKRecyclerAdapter {

    protected List<T> mList;

    @Override
    public RecyclerItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header reuses its single stored view. A footer given by layout id is inflated here;
        // otherwise every footer holder wraps the same stored View instance.
        if (viewType == TYPE_HEADER) {
            return new RecyclerItemHolder(mHeader);
        } else if (viewType == TYPE_FOOTER) {
            if (mFooterId != -1) {
                // Each footer holder inflated from a layout id replaces mFooter, so getFooter
                // returns the most recently inflated view.
                mFooter = LayoutInflater.from(parent.getContext()).inflate(mFooterId, parent, false);
            }
            return new RecyclerItemHolder(mFooter);
        }
        return createView(parent, viewType);
    }

    @Override
    public List<T> getList() {
        return mList;
    }

    @Override
    protected T getItemDTO(int pos) {
        return getList().get(mHeader != null ? pos - 1 : pos);
    }

    @Override
    public void setList(List list) {
        mList = list;
    }

    @Override
    public void onBindViewHolder(RecyclerItemHolder holder, int position) {
        // Header and footer rows are created but never bound here.
        if (getItemViewType(position) == TYPE_BODY) {
            bindView(holder, position);
        }
    }

    protected abstract RecyclerItemHolder createView(ViewGroup parent, int viewType);

    /**
     * Receives the adapter position, not the list index; call getItemDTO to read the matching
     * item.
     */
    protected abstract void bindView(RecyclerItemHolder holder, int pos);
}
