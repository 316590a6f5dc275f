/*
 * Creates named HandlerThreads, handing creation to the installed factory when there is one.
 */
package app.threads;

import android.os.HandlerThread;

public class HandlerThreads {

    // When set, thread creation is delegated to this factory
    public static volatile HandlerThreadFactory factory;
    public static interface HandlerThreadFactory {
        HandlerThread handlerThread(String threadName);
        HandlerThread highHandlerThread(String threadName);
    }

    /**
     * With no factory, a new, unstarted HandlerThread at default priority is returned; the caller
     * must start it before using its looper.
     */
    public static HandlerThread handlerThread(String threadName) {
        if (factory != null) {
            return factory.handlerThread(threadName);
        }
        return new HandlerThread(threadName);
    }

    public static HandlerThread highHandlerThread(String threadName) {
        if (factory != null) {
            return factory.highHandlerThread(threadName);
        }
        // Without a factory, this builds the same default-priority thread as handlerThread, so no
        // higher priority is applied.
        return new HandlerThread(threadName);
    }



}
