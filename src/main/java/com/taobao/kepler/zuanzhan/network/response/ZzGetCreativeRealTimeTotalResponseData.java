/*
 * Holds the creative real-time total payload as a public list of key-value entries.
 */
package com.taobao.kepler.zuanzhan.network.response;

import com.taobao.kepler.network.model.MKeyValueDTO;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * get creative real time total
 */
public class ZzGetCreativeRealTimeTotalResponseData implements IMTOPDataObject {

    public List<MKeyValueDTO> result;
}
