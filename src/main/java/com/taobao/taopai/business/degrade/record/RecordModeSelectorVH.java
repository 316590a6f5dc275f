package com.taobao.taopai.business.degrade.record;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Holder of one cell of the record-mode list: a mode's text, or a spacer at either end. */
public class RecordModeSelectorVH extends RecyclerView.ViewHolder {
    public RecordModeSelectorVH(View itemView) {
        super(itemView);
    }
}
