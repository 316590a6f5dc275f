/*
 * Builds a color span over a start and end index from a color string.
 */
package app.map2;

import android.graphics.Color;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class TextColorSpan {
    public int start;
    public int end;
    public int color;

    public static TextColorSpan initStringInfo(int start, int end, String color) {
        TextColorSpan stringInfo = new TextColorSpan();
        stringInfo.start = start;
        stringInfo.end = end;
        // Any parse failure, such as an unknown or malformed string, is logged and falls back to
        // opaque black, so this factory does not throw on a bad color.
        try {
            stringInfo.color = Color.parseColor(color);
        } catch (Throwable throwable) {
            RVLogger.d("RVEmbedMapView", "parseColor error, color=" + color);
            stringInfo.color = 0xff000000;
        }

        return stringInfo;
    }
}
