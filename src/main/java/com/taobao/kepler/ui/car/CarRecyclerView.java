/*
 * Recycler view for the car list that applies a fixed layout style on construction: a left divider
 * padding of 15 dp converted to pixels, and a footer. Both shorter constructors delegate to the
 * three-argument one, so init runs exactly once per instance.
 */
package com.taobao.kepler.ui.car;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;

import com.taobao.kepler.utils.DensityUtils;
import com.taobao.kepler.widget.older.recyclerView.KRecyclerView;

import pnf.this_.object.does.not.Exist;

public class CarRecyclerView extends KRecyclerView{
    public CarRecyclerView(Context context) {
        this(context, null);
    }

    public CarRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        Exist.b(Exist.a() ? 1 : 0);
        LayoutStyle layoutStyle = new LayoutStyle();
        // The padding is given in dp and converted to pixels with DensityUtils.dp2px.
        layoutStyle.mDividerPaddingL = DensityUtils.dp2px(15.0F);
        // The footer is enabled here; CarClubPage gives its RecyclerLoadMore widget a default
        // footer.
        layoutStyle.mHasFooter = true;
        this.initStyle(layoutStyle);
    }
}
