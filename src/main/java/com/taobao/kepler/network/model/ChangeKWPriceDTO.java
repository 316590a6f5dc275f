/*
 * Serializable pairing of a numeric keyword id with its new bid price, which is kept as a string.
 */
package com.taobao.kepler.network.model;

import java.io.Serializable;

public class ChangeKWPriceDTO implements Serializable {

    private static final long serialVersionUID = 2897322960324857694L;
    public long keywordId;
    public String bidPrice;

}
