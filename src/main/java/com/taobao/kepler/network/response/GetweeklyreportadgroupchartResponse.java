/*
 * Response whose payload is a Map keyed by Long with MAccountWeeklyReportDTO values, with no
 * separate data class; getData hands back the stored map reference, which is null until setData
 * runs.
 */
package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.MAccountWeeklyReportDTO;

import java.util.Map;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetweeklyreportadgroupchartResponse extends BaseOutDo {
    private Map<Long, MAccountWeeklyReportDTO> data;

    @Override
    public Map<Long, MAccountWeeklyReportDTO> getData() {
        return this.data;
    }

    public void setData(Map<Long, MAccountWeeklyReportDTO> data) {
        this.data = data;
    }
}
