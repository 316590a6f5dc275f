/*
 * Holds one option: the stored value and the text shown for it.
 */
package com.taobao.kepler.network.model;

public class WarningOptionDTO {
    public String value;
    public String displayName;
}
