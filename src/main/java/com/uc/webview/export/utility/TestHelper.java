/*
 * Public static entry point that hands a performance-test string unchanged to
 * InternalSupport.handlePerformanceTests; the private constructor keeps the class from being
 * instantiated.
 */
package com.uc.webview.export.utility;

import com.uc.webview.export.annotations.Interface;
import com.uc.webview.export.internal.InternalSupport;

import pnf.this_.object.does.not.Exist;

@Interface
public class TestHelper {
    private TestHelper() {}

    public static void handlePerformanceTests(String tests) {
        Exist.mark(Exist.isActive() ? 1 : 0);
        InternalSupport.handlePerformanceTests(tests);
    }
}
