// Stand-in for the video SDK's material list answer (material.business.materiallist.MaterialListResponse).
package com.taobao.taopai2.material.business.materiallist;

import com.taobao.taopai2.material.business.materialdetail.MaterialDetailBean;

import java.io.Serializable;
import java.util.List;

public class MaterialListResponse implements Serializable {
    public List<MaterialDetailBean> materialList;
}
