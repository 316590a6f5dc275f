// Stand-in for the image SDK's sticker group (pissarro PasterGroup): a named list of stickers.
package com.taobao.android.pissarro.album.entities;

import java.util.ArrayList;
import java.util.List;

public class PasterGroup {
    private String name;
    private List<Paster> list = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Paster> getList() {
        return list;
    }

    public void setList(List<Paster> list) {
        this.list = list;
    }
}
