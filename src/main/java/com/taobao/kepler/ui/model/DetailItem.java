/*
 * Data holder for one detail row: block id, name, content text, status and display flags, set
 * through the five-argument constructor or directly on the public fields.
 */
package com.taobao.kepler.ui.model;

import com.taobao.kepler.ui.ViewWrapper.MgrDetailCell;

public class DetailItem {
    public boolean isSwitch = false;
    public int blockId;
    public String name;
    public String content;
    public boolean switchStatus;
    public boolean isArrayShow;
    public MgrDetailCell.Status status;

    public DetailItem() {
    }

    /**
     * isSwitch and switchStatus are not set here, so both stay false.
     */
    public DetailItem(int id, String n, String c, MgrDetailCell.Status s, boolean isArrayShow) {
        blockId = id;
        name = n;
        content = c;
        status = s;
        this.isArrayShow = isArrayShow;
    }
}
