// Stand-in for the UC web core's location provider slot (com.uc.webkit.LocationProviderHolder): one
// per process; keeps the provider last installed for the core's geolocation to use.
package com.uc.webkit;

public final class LocationProviderHolder {
    private static final LocationProviderHolder INSTANCE = new LocationProviderHolder();

    private volatile LocationProvider provider;

    public static LocationProviderHolder getInstance() {
        return INSTANCE;
    }

    public void setLocationProvider(LocationProvider provider) {
        this.provider = provider;
    }

    public LocationProvider getLocationProvider() {
        return provider;
    }
}
