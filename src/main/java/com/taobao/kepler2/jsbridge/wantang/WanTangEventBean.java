/*
 * One event action entry, holding a name and an icon string.
 */
package com.taobao.kepler2.jsbridge.wantang;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class WanTangEventBean implements IMTOPDataObject {

    public String name;

    public String icon;
}
