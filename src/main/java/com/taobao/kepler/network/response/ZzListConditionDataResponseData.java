/*
 * Holds the selectable filter options for campaign pay type, campaign type, campaign status and ad
 * group status.
 */
package com.taobao.kepler.network.response;

import app.report.model.SelectableOption;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ZzListConditionDataResponseData implements IMTOPDataObject {

    public List<SelectableOption> campaignPayType;

    public List<SelectableOption> campaignType;

    public List<SelectableOption> campaignStatus;

    public List<SelectableOption> adgroupStatus;
}
