/*
 * Serializable lector detail payload; most numbers are boxed and read null when absent, while
 * level is an int that reads 0.
 */
package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.MTrainingDTO;

import java.io.Serializable;
import java.util.Date;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetlectordetailbyidResponseData implements IMTOPDataObject, Serializable {
    public Long lectorId;
    public String detailTitle;
    public String descr;
    public Integer courseCount;
    public Integer clickCount;
    public Integer followCount;
    public Date followTime;
    public String lectorName;
    public String avatar;
    public String tag;
    public Integer flag;
    public int level;
    public Long userId;
    public String levelDesc;
    public String skill;
    public MTrainingDTO trainingDTO;
    public Boolean hadFollowed;

    /**
     * These are text counterparts to the three Integer counts; the class does not derive them, so
     * they stay null until assigned.
     */
    public String courseCountFormat;
    public String clickCountFormat;
    public String followCountFormat;


}
