/*
 * Parameters for a music lookup: an id and a vendor type, with an audio id that only the
 * three-argument constructor sets. audioId has no setter, so it stays null when the two-argument
 * constructor is used.
 */
package material.music;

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

    public String getAudioId() {
        return audioId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setVendorType(int vendorType) {
        this.vendorType = vendorType;
    }

    public int getVendorType() {
        return vendorType;
    }
}
