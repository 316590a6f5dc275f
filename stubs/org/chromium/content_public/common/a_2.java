// Stand-in for org.chromium.content_public.common.a_2: the web engine's navigation details given with a url-override question; only passed on here.
package org.chromium.content_public.common;

public class a_2 {
}
