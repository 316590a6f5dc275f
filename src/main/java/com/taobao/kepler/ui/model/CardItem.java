/*
 * Holds the data for one detail card: an id, label and content, plus either an icon with a status
 * or a cover image with a campaign name.
 */
package com.taobao.kepler.ui.model;

import com.taobao.kepler.ui.ViewWrapper.MgrDetailCell;

public class CardItem {

    public int blockId;
    /**
     * These strings stay empty rather than null when the no-argument constructor is used.
     */
    public String name = "";
    public String content = "";

    public int logoRes;
    public MgrDetailCell.Status status;
    public boolean isArrayShow = false;
    public boolean isSwitch = false;
    public boolean switchStatus;
    public String coverUrl = "";
    public String campaignName = "";

    public CardItem() {}

    /**
     * Icon form: the name and content passed in replace the empty-string defaults, even when they
     * are null.
     */
    public CardItem(int blockId, String name, int logoRes, String content,MgrDetailCell.Status status, boolean isArrayShow) {
        this.blockId = blockId;
        this.name = name;
        this.logoRes = logoRes;
        this.content = content;
        this.status = status;
        this.isArrayShow = isArrayShow;
    }

    /**
     * Cover-image form: always sets isArrayShow to true, and leaves logoRes at 0 and status null.
     */
    public CardItem(int blockId, String name,String content,String coverUrl,String campaignName) {
        this.blockId = blockId;
        this.name = name;
        this.content = content;
        this.coverUrl = coverUrl;
        this.campaignName = campaignName;

        this.isArrayShow = true;
    }
}
