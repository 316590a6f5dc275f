/*
 * Holds the api name, version and session flags of the music love call together with its
 * parameters, which are filled in through the setters before the object is sent.
 */
package com.taobao.taopai.material.request.musiclove;

import mtopsdk.mtop.domain.IMTOPDataObject;

/** mtop request that adds a music to the user's liked list. */
public class MusicLoveRequest implements IMTOPDataObject {
    private String API_NAME = "mtop.alibaba.tspeditor.videomaterial.music.love";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = false;
    /**
     * The call is made with a user session.
     */
    private boolean NEED_SESSION = true;

    private String bizLine;
    private String bizScene;
    private String clientVer;
    private String id;
    private int vendorType;

    public void setBizLine(String bizLine) {
        this.bizLine = bizLine;
    }

    public void setBizScene(String bizScene) {
        this.bizScene = bizScene;
    }

    public void setClientVer(String clientVer) {
        this.clientVer = clientVer;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setVendorType(int vendorType) {
        this.vendorType = vendorType;
    }
}
