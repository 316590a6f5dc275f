/*
 * A RecyclerView subclass with no added behavior whose constructors pass straight through;
 * VideoLivePage binds its list as this type, so the layout must declare this class for that id.
 */
package com.taobao.kepler.video.ui;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;

public class VideoRecycleView extends RecyclerView {
    public VideoRecycleView(Context context) {
        super(context);
    }

    public VideoRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
