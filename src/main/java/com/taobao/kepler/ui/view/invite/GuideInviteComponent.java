/*
 * Wraps the guide invite layout in a cell view holder and implements the methods of b with fixed
 * values. getView returns the holder's own inflated view, and the other methods return constant
 * numbers.
 */
package com.taobao.kepler.ui.view.invite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blog.www.guideview.b;
import com.taobao.kepler.R;
import com.taobao.kepler.ui.ViewWrapper.CellViewHolder;

public class GuideInviteComponent extends CellViewHolder implements b {

    @BindView(R.id.guide_invite_left_btn)
    public TextView guideInviteLeftBtn;

    @BindView(R.id.guide_invite_right_btn)
    public TextView guideInviteRightBtn;

    /**
     * Lets callers or subclasses supply an already inflated item view instead of the default
     * layout.
     */
    protected GuideInviteComponent(View itemView) {
        super(itemView);
    }


    public GuideInviteComponent(Context context) {
        // Inflates with a null parent, so the root's layout attributes from the XML are not
        // applied until the view is added somewhere.
        this(LayoutInflater.from(context).inflate(R.layout.guide_invite_layout, null));
    }



    @Override
    public View getView(LayoutInflater inflater) {
        // Ignores the inflater it is given and returns the view this holder already inflated, so
        // each call yields the same instance.
        return getView();
    }


    @Override
    public int getTaget() {
        return 1;
    }

    @Override
    public int getAnchor() {
        return 3;
    }

    @Override
    public int getFitPosition() {
        return 16;
    }

    @Override
    public int getXOffset() {
        return -54;
    }

    @Override
    public int getYOffset() {
        return -142;
    }
}
