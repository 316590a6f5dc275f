/*
 * Bean pairing an event name with a list of action entries.
 */
package com.taobao.kepler2.jsbridge.wantang;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * 万堂基建FC事件构建
 */
public class WanTangEvent implements IMTOPDataObject {

    public String eventName;

    public List<WanTangEventBean> actions;
}
