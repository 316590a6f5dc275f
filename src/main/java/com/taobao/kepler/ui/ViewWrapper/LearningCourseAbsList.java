/*
 * Keeps a list of course blocks and shows it through one shared adapter in one of three
 * containers: a vertical LinearLayout, a ListView or a load-more list container. Subclasses supply
 * createCell and bindCell. The adapter creates a wrapper for each new row, stores it as the row's
 * tag and calls bindCell for every position. The container built by the most recent to... call is
 * the one getView returns and notifyDataSetChanged refreshes. Call setHeaderView and setDataSrc
 * first, because the header is added only when a list is built and toLinearLayout creates rows
 * only for the data present at that moment.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.model.LearningCourseBlock;
import com.taobao.kepler.ui.view.KPLoadMoreListContainer;
import com.taobao.kepler.ui.viewwrapper.BaseViewWrapper;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

import java.util.List;

public abstract class LearningCourseAbsList extends CellViewHolder {

    /**
     * May be null; the adapter treats null as an empty list.
     */
    List<LearningCourseBlock> dataSrc;
    private LearningCourseAdapter adapter = new LearningCourseAdapter();
    private View container;
    private View headerView;

    protected LearningCourseAbsList(View view) {
        super(view);
    }

    public LearningCourseAbsList setDataSrc(List<LearningCourseBlock> data){
        this.dataSrc = data;
        return this;
    }

    /**
     * The first call adopts the caller's list itself, and later calls append into that list. For
     * example, after setDataSrc(a) and then addDataSrc(b), list a grows by the items of b. Once a
     * list is held, data must not be null, since addAll rejects null.
     */
    public LearningCourseAbsList addDataSrc(List<LearningCourseBlock> data){
        if(this.dataSrc == null){
            this.dataSrc = data;
        }else {
            this.dataSrc.addAll(data);
        }
        return this;
    }

    public void notifyDataSetChanged(){
        // Lists backed by an adapter only need a notify call. A LinearLayout has no adapter, so
        // its rows are rebound by hand. With no container yet, or any other kind, nothing happens.
        if(container instanceof ListView||container instanceof LoadMoreListViewContainer||container instanceof KPLoadMoreListContainer){
            adapter.notifyDataSetChanged();
        }else if(container instanceof LinearLayout){
            refreshLinearLayout((LinearLayout)container);
        }
    }

    public LinearLayout toLinearLayout(){
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        // Each row is created fresh with a null convertView; calling this again builds a whole new
        // layout.
        for (int i = 0; i < adapter.getCount(); i++) {
            list.addView(adapter.getView(i,null,list));
        }
        container = list;
        return list;
    }

    // Rebinds existing children, adds missing ones and drops the surplus
    private void refreshLinearLayout(LinearLayout layout){
        // Walks the positions in order. For example, with 3 children and 5 items, rows 0–2 are
        // rebound and rows 3 and 4 are appended. With 5 children and 3 items, rows 0–2 are rebound
        // and the loop below removes the last two.
        for (int i = 0; i < adapter.getCount(); i++) {
            View childView = layout.getChildAt(i);
            if(childView != null){
                View newChildView = adapter.getView(i,childView,layout);
                if(newChildView != childView){
                    layout.addView(newChildView);
                    layout.removeView(childView);
                }
            }else{
                layout.addView(adapter.getView(i,null,layout));
            }
        }

        // Removes from the end until the child count equals the item count.
        while (adapter.getCount()<layout.getChildCount()){
            layout.removeViewAt(layout.getChildCount()-1);
        }
    }

    public ListView toListView(){
        ListView listView = new ListView(getContext());
        // The header is added only here, so a setHeaderView call made after this has no effect on
        // the returned list.
        if(headerView!=null)listView.addHeaderView(headerView);
        listView.setAdapter(adapter);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // A null divider with zero height leaves no separators between rows; the cells draw their
        // own dividers.
        listView.setDivider(null);
        listView.setDividerHeight(0);
        container = listView;
        return listView;
    }

    public LoadMoreListViewContainer toLoadMoreContainer(){
        // Inflated without a parent, so the caller attaches the returned container; the layout is
        // expected to contain a ListView with the id list.
        KPLoadMoreListContainer loadMoreContainer = (KPLoadMoreListContainer) LayoutInflater.from(getContext()).inflate(R.layout.learning_course_loadmore_list,null);
        loadMoreContainer.useDefaultFooter();
        ListView listView = (ListView) loadMoreContainer.findViewById(R.id.list);
        if(headerView!=null)listView.addHeaderView(headerView);
        listView.setAdapter(adapter);
        container = loadMoreContainer;
        return loadMoreContainer;
    }

    public LearningCourseAbsList setHeaderView(View headerView){
        this.headerView = headerView;
        return this;
    }

    protected int getItemCount(){
        // The adapter is assigned where it is declared, so this returns the size of the data list,
        // or 0 when there is none.
        return adapter == null? 0:adapter.getCount();
    }

    protected class LearningCourseAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return dataSrc == null ? 0 : dataSrc.size();
        }

        @Override
        public Object getItem(int position) {
            return dataSrc == null ? null : dataSrc.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports the same id, 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BaseViewWrapper holder;
            // A recycled view must come from this adapter, because its tag is cast to the wrapper
            // stored when it was created.
            if (convertView == null) {
                holder = createCell(parent);
                convertView = holder.getView();
                convertView.setTag(holder);
            } else {
                holder = (BaseViewWrapper) convertView.getTag();
            }
            // Runs for new and recycled rows alike, so bindCell must set every field. Its
            // return value is ignored.
            bindCell(position, holder, (LearningCourseBlock) getItem(position));
            return convertView;
        }
    }

    @Override
    public View getView() {
        return container;
    }

    /**
     * Package-private, so only subclasses in this package can implement it; it must return a
     * wrapper whose getView is the row view.
     */
    abstract BaseViewWrapper createCell(ViewGroup parent);

    /**
     * Called for new and recycled rows alike with the block at that position, which is null only
     * when the data list is null.
     */
    abstract BaseViewWrapper bindCell(int position,BaseViewWrapper holder,LearningCourseBlock model);
}
