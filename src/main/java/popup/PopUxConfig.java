/*
 * Holds fixed UI values for a pop layer in static getters: show and hide durations, four height
 * ratios, padding, corner radius and a background color. Only the close distance and the gesture
 * velocity depend on popUxEnabled. That flag stays false, giving the lower values, until init is
 * called with a non-null context and reads the global A/B switch.
 */
package popup;

import android.content.Context;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import wo.AbTestSwitch;

public final class PopUxConfig {
    @NotNull
    public static final PopUxConfig INSTANCE = new PopUxConfig();

    public static boolean popUxEnabled;

    @JvmStatic
    public static final int getShowDuration() {
        return 300;
    }

    @JvmStatic
    public static final int getHideDuration() {
        return 250;
    }

    @JvmStatic
    public static final float getTriggerCloseDistance() {
        return popUxEnabled ? 0.18F : 0.05F;
    }

    @JvmStatic
    public static final float getGestureVelocity() {
        return popUxEnabled ? 1000F : 900F;
    }

    @JvmStatic
    public static final float getMaxiPt() {
        return 0.9F;
    }

    @JvmStatic
    public static final float getRegularPt() {
        return 0.75F;
    }

    @JvmStatic
    public static final float getSimplePt() {
        return 0.45F;
    }

    @JvmStatic
    public static final float getMinimumPt() {
        return 0.15F;
    }

    @JvmStatic
    public static final float getPadding() {
        return 12F;
    }

    @JvmStatic
    public static final int getCornerRadius() {
        return 12;
    }

    @JvmStatic
    @NotNull
    public static final String getBackgroundColor() {
        return "#80000000";
    }

    @JvmStatic
    public static final void init(@Nullable Context context) {
        // A null context leaves the flag unchanged, so a later call with a real context can still
        // enable it.
        if (context != null) {
            popUxEnabled = AbTestSwitch.enablePopUxAbGlobal();
        }
    }
}
