package com.taobao.taopai.material.bean;

import java.io.Serializable;

/** A material category of the material server. */
public class MaterialCategoryBean implements Serializable {
    public String id;
    public String name;
}
