/*
 * Uncaught-exception handler bound to one JavaHandlerThread; it passes each uncaught Throwable to
 * JavaHandlerThread.setUnhandledException for that thread and does nothing else.
 */
package org.chromium.base;

final class ThreadExceptionHandler implements Thread.UncaughtExceptionHandler {
    final JavaHandlerThread handlerThread;

    public ThreadExceptionHandler(JavaHandlerThread handlerThread) {
        super();
        this.handlerThread = handlerThread;
    }

    public final void uncaughtException(Thread thread, Throwable throwable) {
        JavaHandlerThread.setUnhandledException(this.handlerThread, throwable);
    }
}
