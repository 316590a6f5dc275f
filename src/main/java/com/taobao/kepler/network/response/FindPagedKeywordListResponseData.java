/*
 * Paged keyword list payload; its single result field lists KeywordDTO entries.
 */
package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.KeywordDTO;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindPagedKeywordListResponseData implements IMTOPDataObject {

    public List<KeywordDTO> result;
}
