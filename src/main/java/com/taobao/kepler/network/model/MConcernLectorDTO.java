/*
 * Lector profile with avatar, level, skill and description, course, click and follow counts held
 * as strings, category and newTag codes, and an MTrainingDTO.
 */
package com.taobao.kepler.network.model;

public class MConcernLectorDTO {

    public Long lectorId;

    public String lectorName;

    public String avatar;

    public int level;

    public String skill;

    public String descr;

    public String courseCount;

    public String clickCount;

    public String followCount;

    public int lectorCatgrory;//讲师分类Id

    public int newTag; //是否是新入驻讲师 1:是，0:否

    //讲师训练
    public MTrainingDTO trainingDTO;

    public MConcernLectorDTO() {
    }
}
