package com.taobao.taopai.material.request.musiclist;

import com.taobao.taopai.material.request.base.BaseRequestParams;

/** Parameters of a music list page: the list type, the page and its size, and a search keyword (null for plain lists). */
public class MusicListRequest extends BaseRequestParams {
    public int type;
    public int page;
    public int pageSize;
    public String keyword;

    public MusicListRequest(int type, int page) {
        this.type = type;
        this.page = page;
    }

    public MusicListRequest(int type, int pageSize, int page, String keyword) {
        this.type = type;
        this.pageSize = pageSize;
        this.page = page;
        this.keyword = keyword;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
