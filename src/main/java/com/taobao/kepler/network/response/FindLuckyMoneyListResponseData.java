/*
 * Mtop data payload for the lucky money list call, holding one list field of
 * MZZAccountLuckyMoneyDTO elements.
 */
package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.MZZAccountLuckyMoneyDTO;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindLuckyMoneyListResponseData implements IMTOPDataObject {

    /**
     * The account's red packets.
     */
    public List<MZZAccountLuckyMoneyDTO> result;
}
