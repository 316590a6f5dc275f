// Stand-in for the web engine's UI-thread task traits holder (org.chromium.content_public.browser.w_2):
// a is the traits that run a task on the UI thread.
package org.chromium.content_public.browser;

import org.chromium.base.task.z_2;

public class w_2 {
    public static final z_2 a = new z_2(true);
}
