/*
 * Payload with the same two KpiItemDTO lists as GetRptFieldOfEntityResponseData: all filter fields
 * and the user's saved choice.
 */
package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.KpiItemDTO;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetRptFieldOfReportDataResponseData implements IMTOPDataObject {

    /**
     * out: 项目所有过滤字段
     */
    public List<KpiItemDTO> allField;
    //用户历史过滤情况
    public List<KpiItemDTO> userField;
}
