/*
 * Message-list-by-type payload; result elements are typed only as Object.
 */
package com.taobao.kepler.network.response;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindPagedMessageListByTypeResponseData implements IMTOPDataObject {

    public List<Object> result;
}
