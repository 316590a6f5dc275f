package com.taobao.kepler.network.response;

import app.report.model.LiveRoomGroup;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * Account total payload; here mLiveCompositeDTO is a LiveRoomGroup, while bannerList and
 * functionEnterList hold untyped Objects.
 */
public class GetaccounttotalResponseData implements IMTOPDataObject {

    public List<Object> bannerList;

    public LiveRoomGroup mLiveCompositeDTO;

    public List<Object> functionEnterList;

    public GetAccountAndDynamicRealTimeTotalResponseData mAccountRealTimeTotalDTO;

    public String currentTime;

    public String notice;

}
