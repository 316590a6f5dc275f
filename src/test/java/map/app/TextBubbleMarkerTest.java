/*
 * Wraps a 400x30 icon in a TextBubbleMarker and configures black text on a white bubble. It calls
 * applyConfig, measure and then draw, in that order, so bubbleHeight is known when the expected
 * height is worked out. The bitmap passed to the draw callback is captured for the size checks.
 */
package map.app;

import android.graphics.Bitmap;

import com.alibaba.ariver.commonability.map.app.marker.TextBubbleMarker;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** A text bubble over a wider icon: the bitmap is as wide as the icon and stacks bubble, spacing and icon. */
@RunWith(RobolectricTestRunner.class)
public class TextBubbleMarkerTest {

    @Test
    public void drawsBubbleAboveIcon() {
        H5MapContainer container = new H5MapContainer(RuntimeEnvironment.getApplication(), null);
        Bitmap icon = Bitmap.createBitmap(400, 30, Bitmap.Config.ARGB_8888);
        TextBubbleMarker marker = new TextBubbleMarker(container, icon);
        JSONObject config = new JSONObject();
        config.put("content", "Shop");
        config.put("color", "#000000FF");
        config.put("bgColor", "#FFFFFFFF");
        marker.applyConfig(config);
        marker.measure();
        // A one-element array lets the lambda store the bitmap, since it can only capture
        // effectively final locals. The callback's code argument is ignored.
        Bitmap[] drawn = new Bitmap[1];
        marker.draw((bitmap, code) -> drawn[0] = bitmap);

        // "Shop" makes a bubble narrower than the 400 px icon, so the bitmap takes the icon's
        // width.
        assertEquals(400, drawn[0].getWidth());
        // The height is the bubble, then the spacing, then the icon's 30 px, stacked top to
        // bottom.
        assertEquals(marker.bubbleHeight + marker.iconSpacing + 30, drawn[0].getHeight());
    }
}
