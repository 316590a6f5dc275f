package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.SubwayCampApplication;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * One page of the user's car-club (camp) applications.
 */
public class MyapplylistResponseData implements IMTOPDataObject {

	public List<SubwayCampApplication> result;
}
