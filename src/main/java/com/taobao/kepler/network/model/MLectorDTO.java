/*
 * Serializable lecturer profile with raw Integer follow, click and course counts beside
 * preformatted string versions of them, plus a level and a hadFollowed flag.
 */
package com.taobao.kepler.network.model;

import java.io.Serializable;

public class MLectorDTO implements Serializable{
    public Long lectorId;
    public String lectorName;
    public String descr;
    public String avatar;
    public String lectorCatgrory;

    public Integer followCount;
    public Integer clickCount;
    public Integer courseCount;

    public String courseCountFormat;
    public String clickCountFormat;
    public String followCountFormat;

    public int level;

    public boolean hadFollowed;


}
