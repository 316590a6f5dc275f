/*
 * Holds the selectable filter options for report time, device and status.
 */
package com.taobao.kepler.network.response;

import app.report.model.SelectableOption;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ListConditionDataResponseData implements IMTOPDataObject {

    public List<SelectableOption> reportTime;

    public List<SelectableOption> device;

    public List<SelectableOption> status;
}
