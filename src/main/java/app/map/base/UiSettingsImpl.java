/*
 * Forwards map control and gesture settings to an AMap UiSettings object. Every getter and setter
 * first checks that the wrapped settings exist, so with a null UiSettings the setters do nothing
 * and the getters report false. Logo centering is the exception: it goes through an invoker from
 * the limited map SDK factory in MapSDKFactories and does not touch the wrapped settings directly.
 */
package app.map.base;

import mapsdk.MapSDKFactories;
import invoker.UiSettingsInvoker;

import com.alibaba.ariver.commonability.map.api.sdk.alipay.ILimitedMapSDKFactory;
import com.alibaba.ariver.commonability.map.sdk.api.UiSettingsApi;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.amap.api.maps.UiSettings;

public class UiSettingsImpl extends AMapSdkWrapper<UiSettings> implements UiSettingsApi<UiSettings> {
    private static final String TAG = "UiSettingsImpl";

    public UiSettingsImpl(UiSettings uiSettings) {
        super(uiSettings);
    }

    @Override
    public boolean isCompassEnabled() {
        // A false result can mean either that the compass is off or that no settings object is
        // wrapped; the other three getters share this ambiguity.
        return sdkObject!=null?sdkObject.isCompassEnabled():false;
    }

    @Override
    public boolean isMyLocationButtonEnabled() {
        return sdkObject!=null?sdkObject.isMyLocationButtonEnabled():false;
    }

    @Override
    public boolean isScaleControlsEnabled() {
        return sdkObject!=null?sdkObject.isScaleControlsEnabled():false;
    }

    @Override
    public boolean isZoomControlsEnabled() {
        return sdkObject!=null?sdkObject.isZoomControlsEnabled():false;
    }

    @Override
    public void setAllGesturesEnabled(boolean enabled) {
        // Calls made while no settings object is wrapped are lost, not queued, so they must be
        // repeated once a real UiSettings is available.
        if (sdkObject!=null) {
            sdkObject.setAllGesturesEnabled(enabled);
        }
    }

    @Override
    public void setCompassEnabled(boolean enabled) {
        if (sdkObject!=null) {
            sdkObject.setCompassEnabled(enabled);
        }
    }

    @Override
    public void setGestureScaleByMapCenter(boolean enabled) {
        if (sdkObject!=null) {
            sdkObject.setGestureScaleByMapCenter(enabled);
        }
    }

    @Override
    public void setLogoCenter(int x, int y) {
        // This path does not check sdkObject; the invoker receives this wrapper and decides how to
        // reach the settings, and any Throwable it throws is logged and swallowed.
        ILimitedMapSDKFactory limitedMapSDKFactory = MapSDKFactories.INSTANCE.limitedMapSDKFactory.get();
        // With no factory or invoker registered, the logo center request is dropped silently.
        if(limitedMapSDKFactory != null) {
            UiSettingsInvoker uiSettingsInvoker = limitedMapSDKFactory.getUiSettingsInvoker();
            if (uiSettingsInvoker != null) {
                try {
                    uiSettingsInvoker.setLogoCenter(this, x, y);
                }catch (Throwable throwable) {
                    RVLogger.e(TAG, throwable);
                }
            }
        }
    }

    @Override
    public void setLogoPosition(int position) {
        if (sdkObject!=null) {
            // position is passed through unchecked, so its valid values are whatever the SDK
            // defines.
            sdkObject.setLogoPosition(position);
        }
    }

    @Override
    public void setMyLocationButtonEnabled(boolean isMyLocationButton) {
        if (sdkObject!=null) {
            sdkObject.setMyLocationButtonEnabled(isMyLocationButton);
        }
    }

    @Override
    public void setRotateGesturesEnabled(boolean enabled) {
        if (sdkObject!=null) {
            sdkObject.setRotateGesturesEnabled(enabled);
        }
    }

    @Override
    public void setScaleControlsEnabled(boolean enabled) {
        if (sdkObject!=null) {
            sdkObject.setScaleControlsEnabled(enabled);
        }
    }

    @Override
    public void setScrollGesturesEnabled(boolean enabled) {
        if (sdkObject!=null) {
            sdkObject.setScrollGesturesEnabled(enabled);
        }
    }

    @Override
    public void setTiltGesturesEnabled(boolean enabled) {
        if (sdkObject!=null) {
            sdkObject.setTiltGesturesEnabled(enabled);
        }
    }

    @Override
    public void setZoomControlsEnabled(boolean enabled) {
        if (sdkObject!=null) {
            sdkObject.setZoomControlsEnabled(enabled);
        }
    }

    @Override
    public void setZoomGesturesEnabled(boolean enabled) {
        if (sdkObject!=null) {
            sdkObject.setZoomGesturesEnabled(enabled);
        }
    }

    @Override
    public void setZoomInByScreenCenter(boolean enabled) {
        if (sdkObject!=null) {
            sdkObject.setZoomInByScreenCenter(enabled);
        }
    }
}
