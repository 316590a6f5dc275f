/*
 * Adapter-style list of Block rows with section and cell-type codes; a null Blocks counts as
 * empty.
 */
package com.taobao.kepler.ui.model;

import java.util.List;

public class BaseDataSet {
    public final static int SECTION_EDIT = 0;
    public final static int SECTION_RPT = 1;
    public final static int SECTION_LIST = 2;

    public final static int CELL_TYPE_RPT = 1;
    public final static int CELL_TYPE_CELL = 4;

    public List<Block> Blocks;

    public int getCount(){
        return Blocks!=null ? Blocks.size() : 0;
    }

    public Object getItem(int position) {
        // Requires a non-null Blocks and 0 <= position < getCount().
        return Blocks.get(position);
    }

    public long getItemId(int position) {
        return position;
    }
}
