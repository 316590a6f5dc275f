// Stand-in for the video SDK's material category as the material server sends it (material.business.materialcategory.CategoryInfo).
package com.taobao.taopai2.material.business.materialcategory;

import java.io.Serializable;

public class CategoryInfo implements Serializable {
    public String categoryId;
    public String name;
}
