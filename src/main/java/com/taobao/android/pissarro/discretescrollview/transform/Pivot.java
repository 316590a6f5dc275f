/*
 * Holds a pivot choice for one axis and applies it to a View's pivot for scaling and rotation. The
 * X and Y enums build a Pivot for each of three standard positions, and setOn turns the stored
 * offset into pixels using the view's current size. The center and far-edge positions read
 * getWidth or getHeight when setOn is called, so before layout those sizes are still 0.
 */
package com.taobao.android.pissarro.discretescrollview.transform;

import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Pivot {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Axis {
    }

    public static final int AXIS_X = 0;
    public static final int AXIS_Y = 1;

    /**
     * AXIS_X or AXIS_Y; any other value makes setOn change nothing.
     */
    public int axis;
    /**
     * Either a plain pixel position or one of the codes 0, -1 and -2 that setOn resolves against
     * the view size.
     */
    public int offset;

    public Pivot(@Axis int axis, int offset) {
        this.axis = axis;
        this.offset = offset;
    }

    @Axis public int getAxis() {
        return axis;
    }

    // offset: -1 centers the pivot, -2 puts it at the far edge, any other value is used as is
    public void setOn(View view) {
        if (axis == AXIS_X) {
            switch (offset) {
                case 0:
                    view.setPivotX(0);
                    break;
                case -1:
                    // For a 200px-wide view this puts the pivot at x = 100.
                    view.setPivotX(0.5F * view.getWidth());
                    break;
                case -2:
                    view.setPivotX(view.getWidth());
                    break;
                default:
                    view.setPivotX(offset);
            }
        } else if (axis == AXIS_Y) {
            switch (offset) {
                case 0:
                    view.setPivotY(0);
                    break;
                case -1:
                    view.setPivotY(0.5F * view.getHeight());
                    break;
                case -2:
                    view.setPivotY(view.getHeight());
                    break;
                default:
                    view.setPivotY(offset);
            }
        }
    }

    public enum X {
        /**
         * Each create call returns a new instance, so changing its public fields does not affect
         * pivots made by other calls.
         */
        LEFT {@Override public Pivot create() {return new Pivot(AXIS_X, 0);}},
        CENTER {@Override public Pivot create() {return new Pivot(AXIS_X, -1);}},
        RIGHT {@Override public Pivot create() {return new Pivot(AXIS_X, -2);}};

        public abstract Pivot create();
    }

    public enum Y {
        TOP {@Override public Pivot create() {return new Pivot(AXIS_Y, 0);}},
        CENTER {@Override public Pivot create() {return new Pivot(AXIS_Y, -1);}},
        BOTTOM {@Override public Pivot create() {return new Pivot(AXIS_Y, -2);}};

        public abstract Pivot create();
    }
}
