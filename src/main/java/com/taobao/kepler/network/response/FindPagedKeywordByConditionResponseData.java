/*
 * Keyword-by-condition payload; result lists KeywordDTO entries, as the paged keyword list payload
 * does.
 */
package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.KeywordDTO;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindPagedKeywordByConditionResponseData implements IMTOPDataObject {

    public List<KeywordDTO> result;
}
