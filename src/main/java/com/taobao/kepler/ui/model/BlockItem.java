/*
 * Mutable view model for one block: display text, an icon resource or a cover image, a
 * MgrDetailCell.Status and switch flags; the two constructors fill different subsets and leave the
 * rest at defaults.
 */
package com.taobao.kepler.ui.model;

import com.taobao.kepler.ui.ViewWrapper.MgrDetailCell;

public class BlockItem {

    /**
     * Text fields start as empty strings, so an item built with the no-argument constructor has no
     * null name, content, coverUrl or campaignName.
     */
    public String name = "";

    public String content = "";

    public MgrDetailCell.Status status;

    public int blockId;

    public int logoRes;

    public boolean isSwitch = false;

    /**
     * No constructor sets switchStatus; callers assign it directly.
     */
    public boolean switchStatus;

    public boolean isArrayShow;

    public String coverUrl = "";

    public String campaignName = "";

    public BlockItem() {
    }

    /**
     * Icon-based form: coverUrl and campaignName keep their empty defaults and isSwitch stays
     * false.
     */
    public BlockItem(int blockId, String blockName, int logoRes, String blockContent, MgrDetailCell.Status blockStatus, boolean isArrayShow) {
        this.blockId = blockId;
        name = blockName;
        this.logoRes = logoRes;
        this.content = blockContent;
        this.status = blockStatus;
        this.isArrayShow = isArrayShow;
    }

    /**
     * Cover-image form: isArrayShow is always true here, status stays null and logoRes stays 0.
     */
    public BlockItem(int blockId, String blockName, String blockContent, String coverUrl, String campaignName) {
        this.blockId = blockId;
        this.name = blockName;
        this.content = blockContent;
        this.coverUrl = coverUrl;
        this.campaignName = campaignName;
        isArrayShow = true;
    }

}
