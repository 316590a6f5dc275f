// Stand-in for the offline-package cache manager's update callback (obfuscated package callbacks.PackUpdateCallback).
package callbacks;

public interface PackUpdateCallback {
    void finish(String packName, com.taobao.zcachecorewrapper.model.Error error);
}
