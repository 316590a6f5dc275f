/*
 * Wraps the live_guide layout for the b interface with fixed placement constants, and is built
 * only through the static create factory. The iKnow field is filled by LiveComponent_ViewBinding,
 * which looks up i_know in the wrapped view.
 */
package com.taobao.kepler.ui.view.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.viewwrapper.BaseViewWrapper;

public class LiveComponent extends BaseViewWrapper implements com.blog.www.guideview.b {

    /**
     * Public so the binding class can assign it. It stays null until bound and is set back to null
     * on unbind.
     */
    @BindView(R.id.i_know)
    public ImageView iKnow;

    protected LiveComponent(View view) {
        super(view);
    }

    public static LiveComponent create(LayoutInflater layoutInflater) {
        // Inflating with a null parent drops the layout root's layout params.
        return new LiveComponent(layoutInflater.inflate(R.layout.live_guide,null));
    }

    @Override
    public View getView(LayoutInflater layoutInflater) {
        // Returns the view wrapped at construction instead of inflating again with the argument.
        return this.getView();
    }

    @Override
    public int getTarget() {
        return 1;
    }

    @Override
    public int getAnchor() {
        return 1;
    }

    @Override
    public int getFitPosition() {
        return 16;
    }

    @Override
    public int getXOffset() {
        return 100;
    }

    @Override
    public int getYOffset() {
        return 0;
    }
}
