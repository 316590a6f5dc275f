package com.taobao.kepler2.ui.main.home.view.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScaleYTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        // Position is the offset from the current page in page widths.
        if (position < -1) {
            // This page is way off-screen to the left.
            page.setScaleY(0.9f);
        } else if (position <= 1) {
            // Shrink the page as it moves away from the center
            float mScaleFactor = Math.max(0.9f, 1 - Math.abs(position));
            // Scale never drops below 0.9: position 0.05 gives 0.95, 0.5 gives 0.9.
            page.setScaleY(mScaleFactor);
            page.setScaleX(mScaleFactor);


        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            page.setScaleY(0.9f);
        }

    }
}
