package com.taobao.kepler.network.response;

import app.report.model.ActivityPosition;
import app.report.model.LiveRoomGroup;
import com.taobao.kepler.network.model.ClickableBanner;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * Account total payload; here mLiveCompositeDTO is a LiveRoomGroup, bannerList holds the banner
 * positions and functionEnterList the home menu entries.
 */
public class GetaccounttotalResponseData implements IMTOPDataObject {

    public List<ActivityPosition> bannerList;

    public LiveRoomGroup mLiveCompositeDTO;

    public List<ClickableBanner> functionEnterList;

    public GetAccountAndDynamicRealTimeTotalResponseData mAccountRealTimeTotalDTO;

    public String currentTime;

    public String notice;

}
