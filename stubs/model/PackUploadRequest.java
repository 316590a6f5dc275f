// Stand-in for the pack-upload SDK's request (model.PackUploadRequest): the app key, the address and the
// packed bytes of one upload.
package model;

public class PackUploadRequest {
    private final String appKey;
    private final String url;
    private final byte[] packRequest;

    public PackUploadRequest(String appKey, String url, byte[] packRequest) {
        this.appKey = appKey;
        this.url = url;
        this.packRequest = packRequest;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getUrl() {
        return url;
    }

    public byte[] getPackRequest() {
        return packRequest;
    }
}
