/*
 * Request parameters for a music query: an id, an audio id and a vendor type. Three constructors
 * cover different combinations of these, and any field a constructor leaves out stays null.
 */
package drabelor.music;

import com.taobao.taopai.material.request.base.BaseRequestParams;

public class MusicRequest extends BaseRequestParams {

    public String id;

    public String audioId;

    public int vendorType;

    public MusicRequest(String id, int vendorType) {
        this.id = id;
        this.vendorType = vendorType;
    }

    public MusicRequest(String id, String audioId, int vendorType) {
        this.id = id;
        this.audioId = audioId;
        this.vendorType = vendorType;
    }

    /**
     * Leaves id null; unlike the other constructors, the vendor type comes first here, before the
     * audio id.
     */
    public MusicRequest(int vendorType, String audioId) {
        this.audioId = audioId;
        this.vendorType = vendorType;
    }

    public String getAudioId() {
        return audioId;
    }

    public String getId() {
        return id;
    }

    public int getVendorType() {
        return vendorType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setVendorType(int vendorType) {
        this.vendorType = vendorType;
    }
}
