/*
 * Wraps a list-backed adapter with an optional header row at position 0 and an optional footer row
 * at the last position. The footer is given either as a View or as a layout id. getItemCount,
 * getItemViewType and toPosition all read the header and footer fields, so body positions shift by
 * one whenever a header is set. Subclasses supply the list through getList and setList.
 */
package com.taobao.kepler.widget.older.recyclerView;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class AbsKRecyclerAdapter<T> extends RecyclerAdapter {

    /**
     * Holds a no-op listener until setItemClick replaces it.
     */
    protected RecyclerAdapter.OnItemClickListener mListener = AbsKRecyclerAdapter::noopItemClick;
    /**
     * Position of the last clicked row; stays -1 until onItemClick or setIndex changes it.
     */
    protected int mIndex = -1;

    protected View mHeader;
    protected View mFooter;
    /** Layout of a footer that the adapter inflates itself when its row is created; -1 for none. */
    protected int mFooterId = -1;

    protected static final int TYPE_BODY = 0;
    protected static final int TYPE_HEADER = 1;
    protected static final int TYPE_FOOTER = 2;

    public abstract List<T> getList();

    public abstract void setList(List<T> list);

    @Override
    public void setItemClick(RecyclerAdapter.OnItemClickListener listener) {
        // Wraps the caller's listener so that each click runs it first and then records the
        // clicked position in mIndex.
        mListener = (holder, position) -> onItemClick(listener, holder, position);
    }

    static void noopItemClick(RecyclerItemHolder holder, int position) {
        // Do nothing.
    }

    void onItemClick(RecyclerAdapter.OnItemClickListener listener, RecyclerItemHolder holder, int position) {
        listener.itemClick(holder, position);
        mIndex = position;
    }

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        this.mIndex = index;
    }

    public void addHeader(View header) {
        mHeader = header;
    }

    public void addFooter(View footer, ViewGroup.LayoutParams layoutParams) {
        mFooter = footer;
        if (layoutParams != null) {
            mFooter.setLayoutParams(layoutParams);
        }
    }

    public void addFooter(View footer) {
        mFooter = footer;
    }

    public void addFooter(int layoutId) {
        mFooterId = layoutId;
    }

    public boolean hasFooter() {
        // True when either a footer View or a footer layout id is set, so a layout-id footer
        // counts before any view has been inflated.
        return mFooter != null || mFooterId != -1;
    }

    public View getFooter() {
        return mFooter;
    }

    public View getHeader() {
        return mHeader;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. For example, three items with both a header and a footer
        // give five rows.
        int count = getList() != null ? getList().size() : 0;
        if (mHeader != null)
            count++;

        if (hasFooter())
            count++;

        return (count >= 0) ? count : 0;
    }

    protected int toPosition(int pos) {
        // Maps an adapter position to a list index, so position 1 becomes index 0 when there is a
        // header. The footer is not excluded, so callers should pass only body positions.
        if (mHeader != null)
            return pos - 1;
        return pos;
    }

    protected Object getItemDTO(int pos) {
        return getList().get(toPosition(pos));
    }

    @Override
    public int getItemViewType(int position) {
        // With three items, a header and a footer, position 0 is the header and 4 is the footer.
        // Positions 1 to 3 fall through to the default view type, 0, which equals TYPE_BODY.
        if (mHeader != null && position == 0)
            return TYPE_HEADER;

        if (hasFooter() && position == (getItemCount() - 1))
            return TYPE_FOOTER;

        return super.getItemViewType(position);
    }
}
