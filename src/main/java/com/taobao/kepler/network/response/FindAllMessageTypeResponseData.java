/*
 * MTOP data object whose only field is an untyped list result.
 */
package com.taobao.kepler.network.response;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindAllMessageTypeResponseData implements IMTOPDataObject {
        public List<Object> result;
}
