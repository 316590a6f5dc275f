/*
 * Sugar ORM record with two string fields, title and edition, each exposed through a getter and a
 * setter.
 */
package com.taobao.kepler.debug.db;

import com.orm.SugarRecord;

import java.io.Serializable;

public class SugarDebugDao extends SugarRecord implements Serializable {
    private String title;
    private String edition;

    /**
     * Sugar ORM creates records loaded from the database through this no-argument constructor.
     */
    public SugarDebugDao(){
        super();
    }

    public SugarDebugDao(String title,String edition){
        super();
        this.title = title;
        this.edition = edition;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEdition() {
        return edition;
    }

    public void setEdition(String edition) {
        this.edition = edition;
    }
}
