// Stand-in for the image SDK's sticker entry (pissarro Paster): the sticker picture's address.
package com.taobao.android.pissarro.album.entities;

public class Paster {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
