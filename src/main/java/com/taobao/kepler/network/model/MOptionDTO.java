/*
 * Option pairing a display name with its string value.
 */
package com.taobao.kepler.network.model;

public class MOptionDTO {
    public String displayName;
    public String value;
}
