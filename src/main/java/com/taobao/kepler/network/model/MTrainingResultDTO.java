/*
 * Holds one calendar day: weekday label, date text, a today flag and that day's trainings.
 */
package com.taobao.kepler.network.model;

import java.util.List;

//培训日历page
public class MTrainingResultDTO {
    public String dayOfWeekly; // 星期
    public String date;        // 日期
    public Boolean today;      // 是否是今日
    public List<MTrainingDTO> trainingDTOList;  // 本日培训安排
}
