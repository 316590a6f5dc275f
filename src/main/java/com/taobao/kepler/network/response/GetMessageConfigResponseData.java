/*
 * Three settings held as primitive ints, so an unset one reads as 0, which means off.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetMessageConfigResponseData implements IMTOPDataObject {

    //夜间不接收，0关闭 1开启
    public int pushOnNight;
    //0:振动无 1:振动有
    public int shockOn;
    //0:声音无，1:声音有
    public int voiceOn;
}
