// Stand-in for the desugar runtime's ThrowableExtension (renamed into the UC core): the platform
// Throwable already has suppressed exceptions and stack traces.
package com.uc.core.rename.com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {
    public static void addSuppressed(Throwable target, Throwable suppressed) {
        target.addSuppressed(suppressed);
    }

    /** Prints the stack trace. */
    public static void a(Throwable t) {
        t.printStackTrace();
    }
}
