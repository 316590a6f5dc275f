package app.util.android;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Text of a throwable for tracking: its stack trace with causes.
 */
public final class ThrowableUtil {

    private ThrowableUtil() {
    }

    public static String toString(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
