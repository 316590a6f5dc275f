/*
 * Adapts AdapterView item clicks to SwitchAccountFilter.onItemClick, passing the clicked row view
 * and its position.
 */
package com.taobao.kepler.ui.view;

import android.view.View;
import android.widget.AdapterView;

final class SwitchAccountItemClickListener implements AdapterView.OnItemClickListener {

    private final SwitchAccountFilter filter;

    private SwitchAccountItemClickListener(SwitchAccountFilter filter) {
        this.filter = filter;
    }

    public static AdapterView.OnItemClickListener create(SwitchAccountFilter filter) {

        return new SwitchAccountItemClickListener(filter);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // parent and id are not passed on.
        filter.onItemClick(view, position);
    }
}
