/*
 * Shows search history records in a RecyclerView, one row per HistoryRecord with its title. Each
 * ItemHolder gets the adapter's listener when it is created. Row taps and delete-button taps both
 * end in ItemClickListener.itemClick, with the view argument telling them apart. setData replaces
 * the list and refreshes; addRecord only appends.
 */
package com.taobao.kepler.ui.search;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taobao.kepler.R;
import com.taobao.kepler.utils.ViewInflater;

import java.util.ArrayList;
import java.util.List;

public class SearchRecycleAdapter extends RecyclerView.Adapter<SearchRecycleAdapter.ItemHolder> {
    private List<HistoryRecord> mList = new ArrayList<>();

    public ItemClickListener mListener;

  public List<HistoryRecord> getData() {
    return this.mList;
  }

  /**
   * Keeps the caller's list itself, not a copy, so later changes to that list show up here.
   */
  public void setData(List<HistoryRecord> data) {
    this.mList = data;
    notifyDataSetChanged();
  }

    /**
     * Does not notify the RecyclerView, so the caller must call a notify method before the new row
     * can appear.
     */
    public void addRecord(HistoryRecord record) {
        mList.add(record);
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflateDetach(parent.getContext(), R.layout.item_search_history, parent);
        ItemHolder holder = new ItemHolder(view);
        // The listener is copied when the holder is created. A listener set later reaches only
        // holders created after that call.
        holder.mListener = mListener;
        // The whole row goes to holder.onClick. Delete-button taps reach onClickBtn through the
        // binding's own listener.
        view.setOnClickListener(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // Storing the record lets a click listener find the data behind the tapped row.
        holder.mRecord = mList.get(position);
        holder.mTextView.setText(mList.get(position).mTitle);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setRecyclerViewClick(ItemClickListener listener) {
        this.mListener = listener;
    }

  /**
   * setTitle returns this so a record can be built and titled in one expression.
   */
  public static class HistoryRecord {
      public String mTitle;
      public HistoryRecord setTitle(String title) {
          mTitle = title;
          return this;
      }
  }

    public static interface ItemClickListener {
        public void itemClick(RecyclerView.ViewHolder holder, View view);
    }


    /**
     * Both the row and the delete button report through itemClick, passing this holder and either
     * itemView or mDelBtn.
     */
    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ItemClickListener {
        @BindView(R.id.search_item_title)
        public TextView mTextView;

        @BindView(R.id.search_item_del)
        public ImageView mDelBtn;

        public ItemClickListener mListener;

        public HistoryRecord mRecord;

        public ItemHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        /**
         * Casts the given holder; any holder that is not an ItemHolder throws ClassCastException.
         */
        public ItemHolder toItemHolder(RecyclerView.ViewHolder holder) {
            return (ItemHolder) holder;
        }

        @OnClick(R.id.search_item_del)
        public void onClickBtn(View v) {
            itemClick(this, mDelBtn);
        }

        @Override
        public void onClick(View v) {
            // Chooses the view passed on: mDelBtn for the delete button, itemView for any other
            // view.
            if (v.equals(mDelBtn)) {
                itemClick(this, mDelBtn);
            } else {
                itemClick(this, itemView);
            }
        }

        @Override
        public void itemClick(RecyclerView.ViewHolder holder, View view) {
            // Clicks are dropped when no listener was set before this holder was created.
            if (mListener != null) {
                mListener.itemClick(holder, view);
            }
        }
    }
}
