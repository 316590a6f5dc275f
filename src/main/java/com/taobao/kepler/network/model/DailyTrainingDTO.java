/*
 * Groups one day's date and weekday label, a nullable today flag, and that day's trainings.
 */
package com.taobao.kepler.network.model;

import java.util.List;

public class DailyTrainingDTO {
    public String date;
    public String dayOfWeekly;
    public Boolean today;
    public List<TrainingDTO> trainingDTOList;
}
