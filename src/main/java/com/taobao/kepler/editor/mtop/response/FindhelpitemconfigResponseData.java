/*
 * Holds two ContentItem configs, one per keyword field, and getConfig picks one by its type key.
 */
package com.taobao.kepler.editor.mtop.response;

import com.taobao.kepler.network.model.ContentItem;

import mtopsdk.mtop.domain.IMTOPDataObject;

import pnf.this_.object.does.not.Exist;

public class FindhelpitemconfigResponseData implements IMTOPDataObject {
    public ContentItem keyword_price;
    public ContentItem keyword_matchScope;

    /**
     * These hold the bare suffixes, but getConfig matches only the prefixed names: PRICE alone
     * returns null, while "keyword_" + PRICE selects keyword_price.
     */
    public static final String MATCHSCOPE = "matchScope";
    public static final String PRICE = "price";

    /**
     * The match is exact and case-sensitive, and equals is called on the literal, so a null or
     * unknown type returns null.
     */
    public ContentItem getConfig(String type) {
        Exist.b(Exist.a() ? 1 : 0);
        if ("keyword_price".equals(type)) {
            return keyword_price;
        }else if ("keyword_matchScope".equals(type)) {
            return keyword_matchScope;
        }
        return null;
    }
}
