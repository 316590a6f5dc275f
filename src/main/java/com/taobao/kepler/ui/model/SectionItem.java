/*
 * Base for list rows grouped into sections; sectionId and type both default to 0.
 */
package com.taobao.kepler.ui.model;

public class SectionItem {
    public int sectionId = 0;
    public int type;

    public SectionItem(){}

    public SectionItem(int sectionId, int type){
        this.sectionId = sectionId;
        this.type = type;
    }
}
