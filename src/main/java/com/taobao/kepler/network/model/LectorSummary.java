/*
 * Profile summary of one lector: avatar, name, description, skill, level and category codes, and
 * click, course and follow counts. The counts are kept as strings, and a training entry is
 * attached. newTag is an int, so it reads 0 when unset.
 */
package com.taobao.kepler.network.model;

public class LectorSummary {
    public String avatar;
    public int lectorCatgrory;
    public String clickCount;
    public String courseCount;
    public int level;
    public Long lectorId;
    public String lectorName;
    public String descr;
    public String followCount;
    public String skill;

    public int newTag;

    public MTrainingDTO trainingDTO;
}
