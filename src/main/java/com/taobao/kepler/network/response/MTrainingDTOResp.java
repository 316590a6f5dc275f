/*
 * Wraps a training detail payload. The data field is public and the class has no setter, so the
 * field is assigned directly; getData overrides the base accessor.
 */
package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.MTrainingDTO;

import mtopsdk.mtop.domain.BaseOutDo;

public class MTrainingDTOResp extends BaseOutDo {
    public MTrainingDTO data;

    @Override
    public MTrainingDTO getData() {
        return data;
    }
}
