/*
 * A CoordinatorLayout behavior that places its child horizontally centered at a vertical offset.
 * It declares a dependency on any sibling whose behavior is a TargetBehavior. When such a sibling
 * changes, it reports a change and hands the sibling's behavior to adjustToTarget. onLayoutChild
 * lays the child out at currentOffset, which starts at the constructor's initOffset.
 */
package com.taobao.android.pissarro.album.behavior;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class CoverBehavior extends CoordinatorLayout.Behavior<View> {


    public int initOffset;

    public int currentOffset;


    public CoverBehavior(int initOffset, int finalOffset) {
        this.initOffset = initOffset;
        this.currentOffset = initOffset;
    }


    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Dependency is decided by the type of the sibling's behavior, not by its id or view
        // class.
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) dependency.getLayoutParams();
        if (lp.getBehavior() instanceof TargetBehavior) {
            return true;
        }
        return super.layoutDependsOn(parent, child, dependency);

    }


    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) dependency.getLayoutParams();
        if (lp.getBehavior() instanceof TargetBehavior) {
            adjustToTarget((TargetBehavior) lp.getBehavior(), child);
            // Returning true tells the CoordinatorLayout that the child's position may have
            // changed.
            return true;
        }
        return super.onDependentViewChanged(parent, child, dependency);
    }

    public final void adjustToTarget(TargetBehavior behavior, View child) {

    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        int screenWidth = parent.getWidth();
        int width = child.getMeasuredWidth();
        int height = child.getMeasuredHeight();
        int dx = screenWidth / 2;
        // Centering uses half the parent width. For example, with a 1080 px parent and a 400 px
        // child, dx is 540 and the child spans 340 to 740, from currentOffset down by its measured
        // height.
        child.layout(dx - width / 2, currentOffset, dx + width / 2, currentOffset + height);
        // Returning true tells the parent not to lay this child out itself.
        return true;
    }
}
