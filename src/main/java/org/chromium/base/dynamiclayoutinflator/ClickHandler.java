/*
 * Click listener that keeps a root view group and a name. On each click it walks up the view-group
 * ancestors starting at that root, reads each one's tag, and then logs an error that mentions the
 * name.
 */
package org.chromium.base.dynamiclayoutinflator;

import android.view.View;
import android.view.ViewGroup;

import org.chromium.base.UcLog;

final class ClickHandler implements View.OnClickListener {
    final String name;
    final ViewGroup root;

    public ClickHandler(ViewGroup rootView, String name) {
        this.root = rootView;
        this.name = name;
    }

    @Override
    public void onClick(View view) {
        // The walk stops at the first view group whose own parent is not a ViewGroup, so the tag
        // of that outermost group is never read.
        for (ViewGroup parent = root; parent != null && parent.getParent() instanceof ViewGroup; parent = (ViewGroup) parent.getParent()) {
            Object parentTag = parent.getTag();
            if (parentTag != null && parentTag instanceof DelegateTag) {
                // A delegate tag is found, but the click is not dispatched to it.
            }
        }
        UcLog.logError("DynamicLayoutInflator", "Unable to find valid delegate for click named " + name, new Object[0]);
    }
}
