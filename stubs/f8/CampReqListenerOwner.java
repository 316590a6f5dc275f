// Stand-in for an obfuscated class of the Wangxin IM share SDK (f8.CampReqListenerOwner): a request with an id.
package f8;

public abstract class CampReqListenerOwner {
    private String id;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
