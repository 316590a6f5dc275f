package app.time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Names for files the media pages write, made from the current time. */
public class DimenUtils {

    public static String getImageName() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".jpg";
    }
}
