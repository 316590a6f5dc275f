// Stand-in for the scanner library's handler factory (com.google.zxing.client.android.result.ResultHandlerFactory):
// remembers the handler class the app registers for scanned results.
package com.google.zxing.client.android.result;

public final class ResultHandlerFactory {
    private static volatile Class<? extends ResultHandler> handlerClass;

    private ResultHandlerFactory() {
    }

    public static void registerResultHandler(Class<? extends ResultHandler> clazz) {
        handlerClass = clazz;
    }
}
