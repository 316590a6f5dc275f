package com.taobao.kepler.network.model;

/**
 * One adgroup of the weekly report's explain lists (added, paused, abnormal), with the weekly
 * comparison fields of WeekReportAdgroupDTO.
 */
public class AdgDTO extends WeekReportAdgroupDTO {
}
