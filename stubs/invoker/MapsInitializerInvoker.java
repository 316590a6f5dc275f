// Stand-in for the mini-app engine's map layer (limited map SDK's initializer invoker): acts on a map SDK
// initializer for calls the plain SDK lacks. No limited SDK is bundled, so nothing implements it.
package invoker;

import com.alibaba.ariver.commonability.map.sdk.api.MapsInitializerApi;

public interface MapsInitializerInvoker {
    void disableCachedMapDataUpdate(MapsInitializerApi initializer, boolean disable);

    void setExceptionLogger(MapsInitializerApi initializer, MapsInitializerApi.ExceptionLogger logger);
}
