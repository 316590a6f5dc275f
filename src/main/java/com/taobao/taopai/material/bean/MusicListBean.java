package com.taobao.taopai.material.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.taobao.taopai2.material.business.musicdetail.MusicItemBean;

import java.io.Serializable;
import java.util.List;

/** One page of music from the material server: the items and the page position. */
public class MusicListBean implements Serializable {
    public List<MusicItemBean> module;

    @JSONField(name = "pageInfo")
    public PageInfo mPageInfo;

    public static class PageInfo implements Serializable {
        public int currentPage;
        public int totalPage;
    }
}
