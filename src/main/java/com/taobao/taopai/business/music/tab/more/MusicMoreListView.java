/*
 * Builds a vertical section with a bold white "more" title above a caller-supplied view. The
 * constructor adds the title first and the child second, so the title always sits on top.
 */
package com.taobao.taopai.business.music.tab.more;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taobao.taopai.business.StringIds;

import com.taobao.kepler.utils.DensityUtils;

public class MusicMoreListView extends LinearLayout {

    public MusicMoreListView(Context context,View childView) {
        super(context);

        initView(childView);
    }

    private void addTitleView() {
        TextView titleTv = new TextView(getContext());
        // setTextSize with a single argument is in sp, so the title is 18sp. Fake bold is applied
        // to the paint rather than through a typeface.
        titleTv.setTextSize(18);
        titleTv.getPaint().setFakeBoldText(true);
        titleTv.setTextColor(Color.WHITE);
        titleTv.setText(getResources().getString(StringIds.drabelor_music_title_more));

        LayoutParams lpButton = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpButton.gravity = Gravity.LEFT;
        lpButton.topMargin = DensityUtils.dip2px(getContext(),27);
        lpButton.leftMargin = DensityUtils.dip2px(getContext(),15);
        lpButton.bottomMargin = DensityUtils.dip2px(getContext(),8);

        addView(titleTv,lpButton);
    }

    private void initView(View childView) {
        setOrientation(VERTICAL);
        addTitleView();
        addListView(childView);
    }

    private void addListView(View childView) {
        // -1 is MATCH_PARENT for both width and height, so the child fills the rest of the
        // section. A view that already has a parent cannot be added here.
        addView(childView,-1,-1);
    }
}
