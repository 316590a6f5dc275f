/*
 * Warning item option payload; result lists WarningSettingWithOptions entries, named by fully
 * qualified type.
 */
package com.taobao.kepler.network.response;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindWarningItemOptionListResponseData implements IMTOPDataObject {

    public List<com.taobao.kepler.network.model.WarningSettingWithOptions> result;
}
