// Stand-in for the mini-app engine's map layer (com.alibaba.ariver map ability, obfuscated package): a map
// SDK's coordinate projection helper as the map layer sees it.
package projection;

import com.alibaba.ariver.commonability.map.sdk.api.MapSDKNode;

public interface MapProjection<T> extends MapSDKNode<T> {
}
