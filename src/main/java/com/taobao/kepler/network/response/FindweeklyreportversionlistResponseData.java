/*
 * Carries the list of weekly report periods that can be selected as versions.
 */
package com.taobao.kepler.network.response;

import app.report.model.WeeklyReportPeriod;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindweeklyreportversionlistResponseData implements IMTOPDataObject {
    public List<WeeklyReportPeriod> result;
}
