package materialfile;

/**
 * One material file to fetch: the business code, material type and client version it is asked
 * for, the material id (which names the local file) and the file's url.
 */
public class MaterialFileRequest {
    public final String bizCode;
    public final int materialType;
    public final int clientVersion;
    public final String materialId;
    public final String url;

    public MaterialFileRequest(String bizCode, int materialType, int clientVersion, String materialId, String url) {
        this.bizCode = bizCode;
        this.materialType = materialType;
        this.clientVersion = clientVersion;
        this.materialId = materialId;
        this.url = url;
    }
}
