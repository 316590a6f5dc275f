/*
 * Mtop data object holding one int result, which is 0 unless assigned.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class WhetherpopupmessagereminderResponseData implements IMTOPDataObject {
    public int result;
}
