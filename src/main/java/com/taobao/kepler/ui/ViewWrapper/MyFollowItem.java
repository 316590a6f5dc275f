/*
 * Wraps a single text row of a followed-items list. create inflates the layout, and setText fills
 * the name and returns this for chaining.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.taobao.kepler.R;

import pnf.this_.object.does.not.Exist;

public class MyFollowItem extends CellViewHolder {

    @BindView(R.id.my_follow_item_name)
    TextView myFollowItem;

    protected MyFollowItem(View v) {
        super(v);
    }

    public static MyFollowItem create(LayoutInflater inflater) {Exist.b(Exist.a() ? 1 : 0);
        // With no parent given, the layout root's own layout_ attributes are not applied, so the
        // container that adds the view must set its params.
        return new MyFollowItem(inflater.inflate(R.layout.my_follow_item_layout, null));
    }

    public MyFollowItem setText(String message) {Exist.b(Exist.a() ? 1 : 0);
        myFollowItem.setText(message);
        return this;
    }
}
