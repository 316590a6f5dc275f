package com.taobao.alimama.network;

import mtopsdk.mtop.domain.IMTOPDataObject;

/** The Weex resource update request's data (its API name is not in this tree). */
public class WeexResourceRequest implements IMTOPDataObject {
    public String clientScrect;
    public int resType;
    public String nick;
    public String clientVersion;
    public String sid;
}
