package com.taobao.kepler.network.model;

/*
* 只有key和name字段的DTO
* */
public class KeyNamePairDTO {
    /**
     * There are no defaults, so key or name can be null.
     */
    public String key;//键
    public String name;//名称
}
