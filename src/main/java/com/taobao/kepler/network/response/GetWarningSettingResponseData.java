package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.RemindSetting;

import com.taobao.kepler.network.model.WarningSettingDefault;
import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * Warning settings payload; warningItemDTOList holds WarningSettingDefault items, and switchOn is a boxed Integer that
 * may be null.
 */
public class GetWarningSettingResponseData implements IMTOPDataObject {

    public List<WarningSettingDefault> warningItemDTOList;

    public RemindSetting warningTimeDTO;

    public Integer switchOn;
}
