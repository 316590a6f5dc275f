/*
 * Lets a caller register a listener for clicks on the my-location button; the listener returns a
 * boolean.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

public interface MyLocationButtonApi {
    interface OnMyLocationButtonClickListener{
        boolean onMyLocationButtonClick();
    }

    void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener);
}
