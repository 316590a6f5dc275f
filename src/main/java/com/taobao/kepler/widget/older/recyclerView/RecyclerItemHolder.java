/*
 * ViewHolder that exposes its item view and that view's Context, with an untyped data field
 * callers can attach to the row.
 */
package com.taobao.kepler.widget.older.recyclerView;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class RecyclerItemHolder extends RecyclerView.ViewHolder {

    /**
     * Never set by this class, so it stays null until a caller assigns it.
     */
    public Object data;

    public RecyclerItemHolder(View itemView) {
        super(itemView);
    }

    public View getItemView() {
        return itemView;
    }

    public Context getContext() {
        return itemView.getContext();
    }
}
