/*
 * Sugar ORM record with cost and price stored as strings and cpc kept only in memory; it also
 * carries the app's own @Table annotation from its content-provider package.
 */
package com.taobao.kepler.debug.db;

import com.orm.SugarRecord;
import com.orm.dsl.Ignore;
import com.taobao.kepler.dal.contentprovider.annotation.Table;

import java.io.Serializable;

@Table
public class SugarDebugDao2 extends SugarRecord implements Serializable {
    private String cost;
    private String price;

    /**
     * Ignore keeps cpc out of the Sugar table, so a record that is saved and reloaded comes back
     * with cpc null.
     */
    @Ignore
    private String cpc;

    public SugarDebugDao2() {
        super();
    }

    /**
     * super() is not written here, but Java calls the superclass no-argument constructor
     * implicitly.
     */
    public SugarDebugDao2(String cost, String price, String cpc) {
        this.cost = cost;
        this.price = price;
        this.cpc = cpc;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCpc() {
        return cpc;
    }

    public void setCpc(String cpc) {
        this.cpc = cpc;
    }
}
