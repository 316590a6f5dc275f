/*
 * Holds the warning settings: the list of per-item defaults, the reminder time setting and an
 * integer switch flag.
 */
package com.taobao.kepler.network.response;

import app.report.model.RemindSetting;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetWarningSettingResponseData implements IMTOPDataObject {

    public List<com.taobao.kepler.network.model.WarningSettingDefault> warningItemDTOList;

    public RemindSetting warningTimeDTO;

    public Integer switchOn;
}
