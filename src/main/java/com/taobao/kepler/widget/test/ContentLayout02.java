/*
 * Test FrameLayout that inflates test_layout2 into itself. All three constructors chain to the
 * last one, so inflation runs exactly once per instance whichever constructor Android calls.
 */
package com.taobao.kepler.widget.test;

import android.content.Context;
import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.taobao.kepler.R;

public class ContentLayout02 extends FrameLayout {
    public ContentLayout02(@NonNull Context context) {
        this(context, null);
    }

    public ContentLayout02(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentLayout02(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Passing this with attachToRoot true adds the inflated content as children of this
        // FrameLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.test_layout2, this, true);
    }
}
