package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.ShopAccountDTO;
import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetOwnerAndAgentInfoResponseData implements IMTOPDataObject {

    //店铺负责人
    public Long mainUserId;
    public String mainNickname;//同上
    public String mainCharge;//店铺负责人真实姓名
    /**
     * Only mainUserId is numeric; the other identities are strings, and agentShopList holds the
     * agent shops as ShopAccountDTO.
     */
    public String zuanshiNickname;
    public String zuanshiCharge;
    public String ztcProducLine;
    public String zzProductLine;
    public List<ShopAccountDTO> agentShopList;
}
