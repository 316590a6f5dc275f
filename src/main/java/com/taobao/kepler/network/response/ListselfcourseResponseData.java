package com.taobao.kepler.network.response;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * Both lists hold untyped elements and may be null when unset.
 */
public class ListselfcourseResponseData implements IMTOPDataObject {
    public List<Object> suggestList;
    public List<Object> categoryList;
}
