/*
 * Base for the AMap-backed wrappers: tags each SDK object as AMap3D for the parent class and also
 * keeps it in sdkObject.
 */
package app.map.base;

import com.alibaba.ariver.commonability.map.sdk.api.x_2;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;

public class AMapSdkWrapper<T> extends x_2<T> {
    protected final T sdkObject;

    public AMapSdkWrapper(T sdkObject) {
        super(MapSDKContext.MapSDK.AMap3D, sdkObject);
        this.sdkObject = sdkObject;
    }
}
