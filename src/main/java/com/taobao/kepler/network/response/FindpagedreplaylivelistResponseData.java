/*
 * Carries one page of replay live rooms as the result list.
 */
package com.taobao.kepler.network.response;

import app.report.model.LiveRoom;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindpagedreplaylivelistResponseData implements IMTOPDataObject {
    public List<LiveRoom> result;
}
