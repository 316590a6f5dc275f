// Stand-in for the web core's geolocation permission callback (com.uc.aosp.android.webkit.e_2):
// invoke(origin, allow, retain) answers a page's location request.
package com.uc.aosp.android.webkit;

public interface e_2 {
    void invoke(String origin, boolean allow, boolean retain);
}
