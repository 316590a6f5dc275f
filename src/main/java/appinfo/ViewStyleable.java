/*
 * Republishes styleable attribute arrays from the generated R class, each as a static final field.
 */
package appinfo;

import com.taobao.kepler.R;

/**
 * Styleable arrays that custom views read their XML attributes with.
 */
public final class ViewStyleable {
    /**
     * Three names here drop the K2 prefix of their R entries; the others keep the R name.
     */
    public static final int[] CommonToolbar = R.styleable.K2CommonToolbar;
    public static final int[] NavToolbar = R.styleable.K2NavToolbar;
    public static final int[] SlidingTabStrip = R.styleable.K2SlidingTabStrip;
    public static final int[] KpiValueIndicator = R.styleable.KpiValueIndicator;
    public static final int[] AdvancedShimmerLoadingView = R.styleable.AdvancedShimmerLoadingView;
    public static final int[] RoundProgressBar = R.styleable.RoundProgressBar;
}
