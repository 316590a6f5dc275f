// Stand-in for the UC web core's exported geolocation permissions (com.uc.webview.export.GeolocationPermissions):
// the callback an embedder answers a page's location request through.
package com.uc.webview.export;

public class GeolocationPermissions {
    public interface Callback {
        void invoke(String origin, boolean allow, boolean retain);
    }
}
