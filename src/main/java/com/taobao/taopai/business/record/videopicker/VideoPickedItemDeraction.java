package com.taobao.taopai.business.record.videopicker;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ScreenUtils2;

/** Spacing between the thumbnails of the picked-video tray: a gap after each one but the last. */
public class VideoPickedItemDeraction extends RecyclerView.ItemDecoration {

    public int spacing;

    public VideoPickedItemDeraction(Context context) {
        spacing = ScreenUtils2.dpToPx(context, 6);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        outRect.right = position < count - 1 ? spacing : 0;
    }
}
