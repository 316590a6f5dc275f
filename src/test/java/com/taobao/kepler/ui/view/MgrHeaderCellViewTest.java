/*
 * Renders a MgrHeaderCellView into a bitmap with native graphics at xhdpi and checks one pixel of
 * its right-hand divider. No background is set, so the divider is the only colour in that column.
 */
package com.taobao.kepler.ui.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The management list's header cell draws its right-hand divider though it has no background. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xhdpi")
public class MgrHeaderCellViewTest {

    @Test
    public void drawsTheDividerWithoutABackground() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout row = new FrameLayout(context);
        // The FrameLayout parent gives the cell a fixed 100 by 100 px layout size before it is
        // measured.
        row.addView(new MgrHeaderCellView(context), 100, 100);
        // Exact 100 px specs on both axes fix the size in pixels whatever the density.
        row.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);

        // Drawing the parent draws the child at its laid-out position, 0,0, so bitmap coordinates
        // equal cell coordinates.
        row.draw(new Canvas(bitmap));

        // At xhdpi the 2 px line spans x 98..99 and y 72..92.
        assertEquals(0xffffb06a, bitmap.getPixel(99, 80));
    }
}
