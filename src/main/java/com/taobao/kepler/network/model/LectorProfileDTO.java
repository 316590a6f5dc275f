/*
 * Profile view of a lecturer. Unlike LectorInfoDTO, its counts are strings and its category is an
 * int, and it can carry one TrainingDTO for the live room.
 */
package com.taobao.kepler.network.model;

/**
 * 讲师信息
 */
public class LectorProfileDTO {
    public Long lectorId;
	public String lectorName;
	public String avatar;
    public String descr;
	public int newTag;
	public int level;
    public String courseCount;
    public String clickCount;
	public int lectorCatgrory;
	public String skill;
	public TrainingDTO trainingDTO; //	直播间展示
}
