// Stand-in for the web SDK's core-side geolocation permissions contract (com.uc.webview.internal.interfaces.IGeolocationPermissions).
package com.uc.webview.internal.interfaces;

public interface IGeolocationPermissions {
}
