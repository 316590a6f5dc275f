/*
 * Wraps a training detail reply. getData returns an MTrainingDTO, the same payload type
 * MTrainingDTOResp exposes, and setData replaces it.
 */
package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.MTrainingDTO;

import mtopsdk.mtop.domain.BaseOutDo;

public class MtopKeplerTrainingserviceGettrainingdetailbyidResponse extends BaseOutDo {


    private MTrainingDTO data;

    @Override
    public MTrainingDTO getData() {
        return data;
    }

    public void setData(MTrainingDTO data) {
        this.data = data;
    }
}
