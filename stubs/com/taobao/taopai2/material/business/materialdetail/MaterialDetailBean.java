// Stand-in for the video SDK's material item as the material server sends it (material.business.materialdetail.MaterialDetailBean).
package com.taobao.taopai2.material.business.materialdetail;

import java.io.Serializable;

public class MaterialDetailBean implements Serializable {
    public long id;
    public String name;
    public String logoUrl;
    public String resourceUrl;

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }
}
