package app.threadfactory;

import android.os.HandlerThread;

/**
 * Creates a HandlerThread with the given name; implementations decide how.
 */
public interface HandlerThreadFactory {

    HandlerThread make(String name);
}
