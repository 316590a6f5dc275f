/*
 * Describes a lecturer: id, name, avatar, description, level, course and click counts, category
 * text and a follow flag.
 */
package com.taobao.kepler.network.model;

public class LectorInfoDTO {
    public Long lectorId;
    public String lectorName;
    public String avatar;
    public String descr;
    public int level;
    public Integer courseCount;
    public Integer clickCount;
    public String lectorCatgrory;
    /**
     * This is a primitive boolean, so it reads false when unset.
     */
    public boolean hadFollowed;// 是否关注 ，true：已关注
}
