// Stand-in for the web engine's content-capture feature switch (org.chromium.components.content_capture.c_2): a()
// sets the feature up; there is nothing to set up without a renderer.
package org.chromium.components.content_capture;

public final class c_2 {
    private c_2() {
    }

    public static void a() {
    }
}
