// Stand-in for org.chromium.content_public.browser.h_2: the web engine's navigation controller handle a contents client is given; only passed on here.
package org.chromium.content_public.browser;

public class h_2 {
}
