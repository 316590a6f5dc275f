/*
 * Wraps an inflated playback-list cell view and exposes chainable setters for its logo image, a
 * single swappable content view and a "show all" control. The three view fields are filled by
 * VideoPlayBackList_ViewBinding, so that binding must have run before any setter is called.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.viewwrapper.BaseViewWrapper;

public class VideoPlayBackList extends BaseViewWrapper {

    @BindView(R.id.learn_playback_block_logo)
    ImageView logo;

    @BindView(R.id.learn_playback_list_container)
    FrameLayout container;

    @BindView(R.id.learn_show_all_playback)
    View showAll;

    /**
     * Records the last id passed to setLogo, because an ImageView does not report which resource
     * it shows; stays 0 until setLogo runs.
     */
    int logoResId = 0;

    protected VideoPlayBackList(View view) {
        super(view);
    }

    public VideoPlayBackList setLogo(int resId) {
        logo.setImageResource(resId);
        this.logoResId = resId;
        return this;
    }

    public int getLogo() {
        return this.logoResId;
    }


    public VideoPlayBackList setContent(View contentView){
        // Clearing first keeps at most one content view in the container; passing null just leaves
        // it empty.
        container.removeAllViews();
        if(contentView != null) {
            container.addView(contentView);
        }
        return this;
    }


    public VideoPlayBackList hideShowAllBtn() {
        showAll.setVisibility(View.GONE);
        return this;
    }

    public VideoPlayBackList setShowAllClickListener(View.OnClickListener listener) {
        showAll.setOnClickListener(listener);
        return this;
    }

    /**
     * Inflates with attachToRoot false, so parent only supplies layout params and the caller must
     * add the wrapper's view itself.
     */
    public static VideoPlayBackList create(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.cell_video_playback, parent, false);
        return new VideoPlayBackList(view);
    }
}
