/*
 * Binds each adapter row through the ViewBinder, giving it a data item or null for padding rows.
 * Through DatePickerCallback it gives the wheel view the selection offset, visible row count and
 * divider color. Selection changes arrive as updateDatePickerView calls, which restyle the row
 * through the binder and then tell the scroll listener. Instances come from Builder, which copies
 * the data and settings in once; the adapter has no setters, so changing them means building a new
 * adapter.
 */
package com.alibaba.triver.basic.picker.library.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.picker.DatePickerCallback;
import app.picker.ViewBinder;

/**
 * Wheel adapter for DatePickerView: the data rows, padded with empty rows above (selectedItemOffset)
 * and below (the rest of visibleItemNumber) so the first and last rows can reach the selection band.
 */
public class DatePickerAdapter<T> extends RecyclerView.Adapter<DatePickerAdapter.Holder> implements DatePickerCallback {

    public interface OnScrolledListener {
        void onScrolled(View view, boolean isSelected);
    }

    public interface OnSelectedItemClickListener {
        void onSelectedItemClicked(View v);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }

    private final Context context;
    private final List<T> dataList = new ArrayList<>();
    private int selectedItemOffset = 1;
    private int visibleItemNumber = 3;
    private int lineColor;
    private ViewBinder<T> viewBinder;
    private OnScrolledListener scrolledListener;
    private OnSelectedItemClickListener clickListener;

    public DatePickerAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewBinder must be set before the first row is created, and every row uses the binder's
        // single layout.
        View view = LayoutInflater.from(context).inflate(viewBinder.resLayout(), parent, false);
        // Fires for any row tapped, padding rows included, and passes only the view, so the
        // listener must work out which row it was.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onSelectedItemClicked(v);
                }
            }
        });
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // With offset 1, position 0 is padding and position 1 is dataList[0]; indexes past the
        // list's end give the padding rows at the bottom.
        int index = position - selectedItemOffset;
        T data = index >= 0 && index < dataList.size() ? dataList.get(index) : null;
        // The binder must accept null data, which it gets for each padding row.
        viewBinder.onBindView(holder.itemView, data);
    }

    @Override
    public int getItemCount() {
        // Padding adds visibleItemNumber - 1 rows in all, selectedItemOffset of them above and the
        // rest below. For example, 10 items, 5 visible and offset 2 give 14 rows: 2 empty above
        // and 2 below.
        return dataList.size() + visibleItemNumber - 1;
    }

    @Override
    public int getLineColor() {
        return lineColor;
    }

    @Override
    public void updateView(View view, boolean selected) {
        viewBinder.updateView(view, selected);
    }

    @Override
    public void updateDatePickerView(View view, boolean select, boolean isEnable) {
        // The row is restyled before the listener runs, so the listener sees the updated view.
        updateView(view, select);
        if (scrolledListener != null) {
            scrolledListener.onScrolled(view, select);
        }
    }

    @Override
    public int getVisibleItemNumber() {
        return visibleItemNumber;
    }

    @Override
    public int getSelectedItemOffset() {
        return selectedItemOffset;
    }

    public static class Builder<T> {
        private final Context context;
        private List<T> dataList;
        /**
         * The defaults match the adapter's own: offset 1 with 3 visible rows.
         */
        private int selectedItemOffset = 1;
        private int visibleItemNumber = 3;
        private String divideLineColor;
        private ViewBinder<T> viewBinder;
        private OnScrolledListener scrolledListener;
        private OnSelectedItemClickListener clickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder<T> setDataList(List<T> dataList) {
            this.dataList = dataList;
            return this;
        }

        public Builder<T> selectedItemOffset(int offset) {
            this.selectedItemOffset = offset;
            return this;
        }

        public Builder<T> visibleItemNumber(int number) {
            this.visibleItemNumber = number;
            return this;
        }

        /**
         * Takes a string Color.parseColor accepts, such as "#E5E5E5"; build throws
         * IllegalArgumentException for any other non-empty value.
         */
        public Builder<T> setDivideLineColor(String color) {
            this.divideLineColor = color;
            return this;
        }

        public Builder<T> setItemViewProvider(ViewBinder<T> binder) {
            this.viewBinder = binder;
            return this;
        }

        public Builder<T> setOnClickListener(OnSelectedItemClickListener listener) {
            this.clickListener = listener;
            return this;
        }

        public Builder<T> setOnScrolledListener(OnScrolledListener listener) {
            this.scrolledListener = listener;
            return this;
        }

        public DatePickerAdapter<T> build() {
            DatePickerAdapter<T> adapter = new DatePickerAdapter<>(context);
            if (dataList != null) {
                // Entries are copied into the adapter's own list, so later changes to the caller's
                // list do not show. A null list gives an adapter of padding rows only.
                adapter.dataList.addAll(dataList);
            }
            adapter.selectedItemOffset = selectedItemOffset;
            adapter.visibleItemNumber = visibleItemNumber;
            // Empty or null gives color 0, which is fully transparent.
            adapter.lineColor = TextUtils.isEmpty(divideLineColor) ? 0 : Color.parseColor(divideLineColor);
            adapter.viewBinder = viewBinder;
            adapter.scrolledListener = scrolledListener;
            adapter.clickListener = clickListener;
            return adapter;
        }
    }
}
