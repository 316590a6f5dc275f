// Stand-in for the IM share SDK's constants interface (com.alibaba.mobileim.sdk.openapi.WWConstants);
// no caller reads a constant from it.
package com.alibaba.mobileim.sdk.openapi;

public interface WWConstants {
}
