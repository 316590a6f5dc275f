/*
 * Carries a keyword id, a match scope and an ad group id as boxed Long fields, each null until
 * assigned.
 */
package com.taobao.kepler.network.request;

import com.taobao.kepler.network.KBaseRequest;

public class UpdatekeywordRequest extends KBaseRequest {
    public UpdatekeywordRequest() {
    }
    private final String API_NAME = "mtop.kepler.keywordservice.updatekeyword";;
    public Long keywordId;
    public Long matchScope;
    public Long adgroupId;

}
