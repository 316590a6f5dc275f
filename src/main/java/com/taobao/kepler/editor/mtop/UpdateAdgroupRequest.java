/*
 * Ad group update parameters held as boxed types, so any field left unset stays null.
 */
package com.taobao.kepler.editor.mtop;

import com.taobao.kepler.editor.KBaseRequest;

/**
 * 修改单元价格
 */
public class  UpdateAdgroupRequest extends KBaseRequest {
    public String API_NAME = "mtop.kepler.AdgroupService.updateAdgroup";
    public Long adgroupId;
    public Double bidPrice;
    public Long discount;
}
