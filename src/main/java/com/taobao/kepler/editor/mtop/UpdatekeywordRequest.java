/*
 * Parameters for updatekeyword: keyword id, matchScope and ad group id as boxed Longs, so unset
 * fields stay null.
 */
package com.taobao.kepler.editor.mtop;

import com.taobao.kepler.editor.KBaseRequest;

/**
 * 修改了 推广单元的商品/关键词的匹配度
 */
public class UpdatekeywordRequest extends KBaseRequest {
    private String API_NAME ="mtop.kepler.keywordservice.updatekeyword";

    public Long keywordId;
    public Long matchScope;
    public Long adgroupId;

}
