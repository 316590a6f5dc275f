/*
 * Logging callback that takes a level from the four constants, a tag, a message and an optional
 * throwable.
 */
package app.callbacks;

import androidx.annotation.Nullable;

public interface Logger {

    int INFO = 0;
    int DEBUG = 1;
    int WARNING = 2;
    int ERROR = 3;

    void printLog(int level, String tag, String info, @Nullable Throwable throwable);
}
