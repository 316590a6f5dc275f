/*
 * Carries one page of inbox messages as the result list.
 */
package com.taobao.kepler.network.response;

import app.report.model.InboxMessage;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ZzFindPagedMessageListByTypeResponseData implements IMTOPDataObject {
    public List<InboxMessage> result;
}
