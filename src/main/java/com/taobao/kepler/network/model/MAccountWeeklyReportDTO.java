/*
 * Mtop payload of last week's account data, held as two string lists, one vertical and one
 * horizontal.
 */
package com.taobao.kepler.network.model;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MAccountWeeklyReportDTO implements IMTOPDataObject{

    public List<String> lastWeekDataOfVertical;

    public List<String> lastWeekDataOfHorizontal;
}
