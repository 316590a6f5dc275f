/*
 * Carries activity positions keyed by integer as the response payload, exposed through the getData
 * override that BaseOutDo declares.
 */
package com.taobao.kepler.network.response;

import app.report.model.ActivityPosition;

import java.util.Map;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetActivityInfoResponse extends BaseOutDo{
    private Map<Integer,ActivityPosition> data;

    @Override
    public Map<Integer,ActivityPosition> getData() {
        return data;
    }

    public void setData(Map<Integer,ActivityPosition> data) {
        this.data = data;
    }
}
