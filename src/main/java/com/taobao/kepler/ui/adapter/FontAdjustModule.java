/*
 * Drives a font-size picker that lives in the host activity's layout: four size labels, a close
 * label and an overlay behind them. The constructor looks these views up, throws if the overlay or
 * close label is missing, tags each label with its index and highlights index 1 as the starting
 * choice. Tapping a label recolours the labels and reports the choice to a listener set later
 * through setOnFontSizeSelectListener. Tapping close or the overlay hides the picker, and show
 * fades it back in.
 */
package com.taobao.kepler.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taobao.kepler.R;

import java.util.ArrayList;
import java.util.List;

public class FontAdjustModule {

    private static final String TAG = FontAdjustModule.class.getSimpleName();
    private Activity activity;
    private RelativeLayout overlay;
    private int currentLevel = 1;
    private List<TextView> fontSizeViews;
    private TextView closeView;
    FontSizeListener listener;

    private View.OnClickListener fontSizeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v != null) {
                // The tag is the Integer index set in setupListeners, unboxed here.
                applyFontSize((int) v.getTag());
            }
        }
    };

    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hide();
        }
    };

    public FontAdjustModule(Activity activity) {
        if (activity == null) {
            throw new RuntimeException("FontAdjustModule init with activity should not be null");
        }
        this.activity = activity;
        overlay  = (RelativeLayout) this.activity.findViewById(R.id.h5_font_blank);
        fontSizeViews = new ArrayList<>();
        fontSizeViews.add((TextView) this.activity.findViewById(R.id.tv_font_size_1));
        fontSizeViews.add((TextView) this.activity.findViewById(R.id.tv_font_size_2));
        fontSizeViews.add((TextView) this.activity.findViewById(R.id.tv_font_size_3));
        fontSizeViews.add((TextView) this.activity.findViewById(R.id.tv_font_size_4));
        closeView = (TextView) this.activity.findViewById(R.id.tv_font_close);
        if (overlay == null ||
            fontSizeViews.size() != 4 ||
            closeView == null) {
            throw new RuntimeException("FontAdjustModule init with activity which layout should include font_adjust");
        }
        setupListeners();
    }

    public void show() {
        if (overlay != null && overlay.getVisibility() != View.VISIBLE) {
            overlay.setVisibility(View.VISIBLE);
            // While the picker is shown, a tap anywhere on the overlay closes it; hide removes
            // this listener again.
            overlay.setOnClickListener(closeClickListener);
            overlay.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.uikit_filter_fadein));
        }
    }

    public int getCurrentFontZoomLevel() {
        // Shifts the 0-based label index down by one, so labels 0 to 3 report -1 to 2, and the
        // default label 1 reports 0.
        return currentLevel - 1;
    }

    private void hide() {
        if (overlay != null && overlay.getVisibility() == View.VISIBLE) {
            overlay.setVisibility(View.GONE);
            overlay.setOnClickListener(null);
            overlay.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.uikit_filter_fadeout));
        }
    }

    private void setupListeners() {
        for (int i = 0; i < fontSizeViews.size(); i++) {
            TextView tmp = fontSizeViews.get(i);
            tmp.setTag(i);
            tmp.setOnClickListener(fontSizeClickListener);
        }

        closeView.setOnClickListener(closeClickListener);

        final int initialLevel = currentLevel;
        // Forcing -1 lets applyFontSize(1) pass its same-level guard, so label 1 is highlighted at
        // startup; listener is still null at this point, so no callback fires.
        currentLevel = -1;
        applyFontSize(initialLevel);
    }

    private void applyFontSize(int level) {
        // Out-of-range indexes and re-taps on the current label are ignored, so the listener hears
        // only real changes.
        if (level < 0 || level > 3) {
            return;
        }

        if (currentLevel == level) {
            return;
        }
        currentLevel = level;
        // Every label is reset to F_K before the chosen one gets F_C, so exactly one stays
        // highlighted. Example: tapping label 3 after label 1 colours label 3 and reports 2.
        for (TextView fontSizeView : fontSizeViews) {
            fontSizeView.setTextColor(activity.getResources().getColor(R.color.F_K));
        }
        fontSizeViews.get(level).setTextColor(activity.getResources().getColor(R.color.F_C));
        if (listener != null) {
            listener.selectFontSize(getCurrentFontZoomLevel());
        }
    }


    public void setOnFontSizeSelectListener(FontSizeListener listener) {
        this.listener = listener;
    }

    public interface FontSizeListener {
        void selectFontSize(int level);
    }
}
