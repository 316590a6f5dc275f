/*
 * Recycler view that, whichever constructor runs, applies an inherited layout style with a
 * resource-based left divider padding and a footer.
 */
package com.taobao.kepler.ui.car;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;

import com.taobao.kepler.R;
import com.taobao.kepler.widget.older.recyclerView.KRecyclerView;

public class SurveyRecyclerView extends KRecyclerView {

    public SurveyRecyclerView(Context context) {
        // Shorter constructors chain to the three-argument one, so init runs once.
        this(context, null);
    }

    public SurveyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SurveyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        LayoutStyle layoutStyle = new LayoutStyle();
        // getDimension yields pixels as a float; the int cast drops the fraction.
        layoutStyle.mDividerPaddingL = (int)getResources().getDimension(R.dimen.dimen_15);
        layoutStyle.mHasFooter = true;
        initStyle(layoutStyle);
    }
}
