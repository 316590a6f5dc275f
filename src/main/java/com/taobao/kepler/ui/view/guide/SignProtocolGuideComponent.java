/*
 * Shows the guide_sign_protocol_and_charge drawable in an ImageView created in code rather than
 * inflated, and returns fixed placement constants through the b interface. The public constructor
 * builds the ImageView, and the protected constructor sets its image.
 */
package com.taobao.kepler.ui.view.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.viewwrapper.BaseViewWrapper;

public class SignProtocolGuideComponent extends BaseViewWrapper implements com.blog.www.guideview.b {


    public SignProtocolGuideComponent(Context context) {
        // Passes an ImageView so that the cast in the protected constructor succeeds.
        this(new ImageView(context));
    }


    protected SignProtocolGuideComponent(View view) {
        // The line after super casts view to ImageView, so a subclass passing any other View gets
        // a ClassCastException.
        super(view);
        ((ImageView)view).setImageResource(R.drawable.guide_sign_protocol_and_charge);
    }

    @Override
    public View getView(LayoutInflater layoutInflater) {
        // Returns the wrapped ImageView and ignores the inflater argument.
        return getView();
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
        return 10;
    }

    @Override
    public int getYOffset() {
        return 10;
    }
}
