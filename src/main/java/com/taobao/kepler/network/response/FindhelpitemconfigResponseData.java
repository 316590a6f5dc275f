/*
 * Holds the help cards for keyword price and match scope, looked up by id.
 */
package com.taobao.kepler.network.response;

import app.report.model.ContentCard;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindhelpitemconfigResponseData implements IMTOPDataObject {

    public ContentCard keyword_price;
    public ContentCard keyword_matchScope;

    public static final String PRICE = "price";
    public static final String MATCHSCOPE = "matchScope";

    /**
     * Matches only the exact ids keyword_price and keyword_matchScope. Anything else, including
     * null or the PRICE and MATCHSCOPE values, returns null.
     */
    public ContentCard getConfig(String id) {
        if ("keyword_price".equals(id)) {
            return keyword_price;
        } else if ("keyword_matchScope".equals(id)) {
            return keyword_matchScope;
        }
        return null;
    }
}
