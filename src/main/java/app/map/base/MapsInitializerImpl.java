/*
 * Exposes AMap's global map initialization settings through the platform's MapsInitializerApi.
 * Direct settings call MapsInitializer's static methods. Cached-data updates, the exception logger
 * and world vector maps are handed to invokers looked up in MapSDKFactories.INSTANCE, with this
 * object passed along. A delegated call quietly does nothing when its factory or invoker is
 * absent, and any Throwable it raises is logged instead of rethrown.
 */
package app.map.base;

import android.content.Context;
import android.os.RemoteException;

import mapsdk.MapSDKFactories;
import invoker.MapsInitializerInvoker;
import mapbox.MapBoxMapsInitializerInvoker;

import com.alibaba.ariver.commonability.map.api.sdk.alipay.ILimitedMapSDKFactory;
import com.alibaba.ariver.commonability.map.api.sdk.mapbox.IMapBoxSDKFactory;
import com.alibaba.ariver.commonability.map.sdk.api.MapsInitializerApi;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.amap.api.maps.MapsInitializer;

/**
 * MapsInitializer
 *
 */
public class MapsInitializerImpl extends AMapSdkWrapper<MapsInitializer> implements MapsInitializerApi<MapsInitializer> {
    private static final String TAG = "MapsInitializerImpl";

    public MapsInitializerImpl() {
        // No SDK instance is wrapped, because every AMap call made here is static.
        super(null);
    }

    @Override
    public void disableCachedMapDataUpdate(boolean b) {
        ILimitedMapSDKFactory limitedMapSDKFactory = MapSDKFactories.INSTANCE.limitedMapSDKFactory.get();
        // If either the factory or its invoker is null, the setting is dropped without any log
        // entry.
        if(limitedMapSDKFactory != null) {
            MapsInitializerInvoker invoker = limitedMapSDKFactory.getMapsInitializerInvoker();
            if (invoker != null) {
                try {
                    invoker.disableCachedMapDataUpdate(this, b);
                }catch (Throwable throwable) {
                    RVLogger.e(TAG, throwable);
                }
            }
        }
    }

    @Override
    public String getVersion() {
        return MapsInitializer.getVersion();
    }

    @Override
    public void initialize(Context context) {
        try {
            // A RemoteException from initialization is only logged, so callers are not told when
            // it fails.
            MapsInitializer.initialize(context);
        } catch (RemoteException e) {
            RVLogger.e(TAG,e);
        }
    }

    @Override
    public void loadWorldGridMap(boolean b) {
        MapsInitializer.loadWorldGridMap(b);
    }

    @Override
    public void loadWorldVectorMap(boolean b) {
        // Unlike the other delegated calls, this one goes through the MapBox factory's invoker
        // rather than the limited factory's.
        IMapBoxSDKFactory mapBoxSDKFactory = MapSDKFactories.INSTANCE.mapBoxSDKFactory.get();
        if(mapBoxSDKFactory != null) {
            MapBoxMapsInitializerInvoker invoker = mapBoxSDKFactory.getMapsInitializerInvoker();
            if (invoker != null) {
                try {
                    invoker.loadWorldVectorMap(this, b);
                }catch (Throwable throwable) {
                    RVLogger.e(TAG, throwable);
                }
            }
        }
    }

    @Override
    public void setDownloadCoordinateConvertLibrary(boolean b) {
        MapsInitializer.setDownloadCoordinateConvertLibrary(b);
    }

    @Override
    public void setExceptionLogger(MapsInitializerApi.ExceptionLogger exceptionListener) {
        ILimitedMapSDKFactory limitedMapSDKFactory = MapSDKFactories.INSTANCE.limitedMapSDKFactory.get();
        if(limitedMapSDKFactory != null) {
            MapsInitializerInvoker invoker = limitedMapSDKFactory.getMapsInitializerInvoker();
            if (invoker != null) {
                try {
                    // The listener is handed to the invoker together with this wrapper; it is not
                    // stored here, so without an invoker nothing receives it.
                    invoker.setExceptionLogger(this, exceptionListener);
                }catch (Throwable throwable) {
                    RVLogger.e(TAG, throwable);
                }
            }
        }
    }
}
