package app.map3;

import com.alibaba.ariver.commonability.map.sdk.api.h_2;

/**
 * The only required operation is remove.
 */
public interface MapOverlay<T> extends h_2<T> {
    void remove();
}
