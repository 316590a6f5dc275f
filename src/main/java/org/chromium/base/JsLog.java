/*
 * Sends messages to KLogImpl.logMessage at level 1, tagged "java" or "U4_INJECT_JS" depending on
 * the method.
 */
package org.chromium.base;

public abstract class JsLog {
    public static void logJava(String message) {
        KLogImpl.logMessage(1, "java", message);
    }

    public static void logInjectJs(String message) {
        KLogImpl.logMessage(1, "U4_INJECT_JS", message);
    }
}
