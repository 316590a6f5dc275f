/*
 * Parameters for the findhelpitemconfig call: a list of config keys starting null, plus two public
 * key constants, keyword_price and keyword_matchScope.
 */
package com.taobao.kepler.editor.mtop;

import com.taobao.kepler.editor.KBaseRequest;

import java.util.List;

public class FindhelpitemconfigRequest extends KBaseRequest {

    public final static String keyword_price = "keyword_price";
    public final static String keyword_matchScope = "keyword_matchScope";

    private String API_NAME ="mtop.kepler.msettingservice.findhelpitemconfig";
    public List<String> configKeyList =null;
}
