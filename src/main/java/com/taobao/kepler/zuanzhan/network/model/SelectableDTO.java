/*
 * Base class that adds a temporary selection flag, which is false until it is set; CreativeDTO
 * extends it.
 */
package com.taobao.kepler.zuanzhan.network.model;

public class SelectableDTO {
    public boolean isTempSelected;
}
