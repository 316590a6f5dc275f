package com.taobao.taopai.material.bean;

import java.io.Serializable;

/** A music category of the material server; the sub-type pages receive it as the "tp_music_category" extra. */
public class MusicCategoryBean implements Serializable {
    public String id;
    public String name;
}
