// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), the app's own fork of it:
// the legend (the app turns it off).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
