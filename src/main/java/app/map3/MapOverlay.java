/*
 * Minimal map SDK node contract for an overlay that can be removed.
 */
package app.map3;

import com.alibaba.ariver.commonability.map.sdk.api.MapSDKNode;

public interface MapOverlay<T> extends MapSDKNode<T> {
    void remove();
}
