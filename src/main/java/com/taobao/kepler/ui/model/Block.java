/*
 * Row descriptor pairing a section code with a cell type; the section defaults to SECTION_EDIT and
 * the type to 0.
 */
package com.taobao.kepler.ui.model;

public class Block {
    public Block(){
        sectionId = BaseDataSet.SECTION_EDIT;
    }

    public Block(int sectionId, int type){
        this.sectionId = sectionId;
        this.type = type;
    }

    public int sectionId = BaseDataSet.SECTION_EDIT;
    public int type;
}
