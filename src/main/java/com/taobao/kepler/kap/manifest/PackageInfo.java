/*
 * Plain mutable record of one package's id, package path, space id, app key, cversion and version,
 * each null until its setter runs; nothing here checks, derives or links these values.
 */
package com.taobao.kepler.kap.manifest;

public class PackageInfo {

    private String id;
    private String packagePath;
    private String spaceId;
    private String appKey;
    private String cversion;
    private String version;

    public String getPackagePath() {
        return packagePath;
    }

    public void setPackagePath(String packagePath) {
        this.packagePath = packagePath;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSpaceId() {
        return spaceId;
    }

    public void setSpaceId(String spaceId) {
        this.spaceId = spaceId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getCversion() {
        return cversion;
    }

    public void setCversion(String cversion) {
        this.cversion = cversion;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
