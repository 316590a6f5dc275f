/*
 * One calendar day of trainings: the date and weekday as strings, a boxed today flag, and that
 * day's training entries.
 */
package com.taobao.kepler.network.model;

import java.util.List;

public class TrainingDay {
    public String date;
    public String dayOfWeekly;
    public Boolean today;
    public List<MTrainingDTO> trainingDTOList;
}
