package media;

import android.content.Context;

/**
 * Size of the album grid's cover thumbnails: the grids lay out four columns across the screen,
 * so a cover is decoded no larger than a quarter of the screen width.
 */
public class MediaCoverUtils {

    public static int getMediaCoverMaxWidthHeight(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels / 4;
    }
}
