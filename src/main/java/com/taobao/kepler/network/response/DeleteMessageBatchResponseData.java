/*
 * MTOP data object whose only field is a single int result.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class DeleteMessageBatchResponseData implements IMTOPDataObject {

    public int result;
}
