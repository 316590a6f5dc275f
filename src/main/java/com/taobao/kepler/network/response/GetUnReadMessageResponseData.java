/*
 * Primitive int flag, so an unset value reads as 0, meaning false.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetUnReadMessageResponseData implements IMTOPDataObject {

    //false：0 true：1
    public int result;
}
