/*
 * Wraps custom map style options created by the context's map factory and forwards reads and
 * fluent setters to them. Each setter returns this and does nothing while o is null. That happens
 * for a null context, a missing factory or a failed creation, so chained calls need no null checks
 * of their own.
 */
package app.map3;

import com.alibaba.ariver.commonability.map.sdk.api.MapFactory;
import com.alibaba.ariver.commonability.map.sdk.api.x_2;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import map.sdk.MapSDKFactoryProvider;

public class CustomMapStyleOptionsWrapper extends x_2<CustomMapStyleOptions2> {

    public CustomMapStyleOptionsWrapper(MapSDKContext mapSDKContext) {
        super(mapSDKContext);
        if (mapSDKContext == null) {
            RVLogger.w("RVCustomMapStyleOptions", "sdk context is null for default");
            return;
        }
        MapFactory factory = MapSDKFactoryProvider.INSTANCE.getFactoryByContext(mapSDKContext);
        // Unlike the circle wrapper, creation is guarded here: any Throwable from
        // newCustomMapStyleOptions is logged and o is not assigned, which leaves the wrapper
        // inert.
        try {
            o = factory != null ? factory.newCustomMapStyleOptions() : null;
        } catch (Throwable throwable) {
            RVLogger.e("RVCustomMapStyleOptions", throwable);
        }
    }

    public boolean isEnable() {
        // Reports false when no options object exists, which is the same answer as for a disabled
        // style.
        if (o != null) {
            return o.isEnable();
        }
        return false;
    }

    public CustomMapStyleOptionsWrapper setEnable(boolean enabled) {
        if (o != null) {
            o.setEnable(enabled);
        }
        return this;
    }

    public CustomMapStyleOptionsWrapper setStyleDataOverseaPath(String path) {
        if (o != null) {
            o.setStyleDataOverseaPath(path);
        }
        return this;
    }

    public CustomMapStyleOptionsWrapper setStyleDataPath(String path) {
        if (o != null) {
            o.setStyleDataPath(path);
        }
        return this;
    }

    public CustomMapStyleOptionsWrapper setStyleExtraPath(String path) {
        if (o != null) {
            o.setStyleExtraPath(path);
        }
        return this;
    }

    public CustomMapStyleOptionsWrapper setStyleId(String styleId) {
        if (o != null) {
            o.setStyleId(styleId);
        }
        return this;
    }

    public CustomMapStyleOptionsWrapper setStyleTexturePath(String path) {
        if (o != null) {
            o.setStyleTexturePath(path);
        }
        return this;
    }

}
