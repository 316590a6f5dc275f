/*
 * Holds a menu as rows of cells, each with a title and URL.
 */
package com.taobao.kepler2.common.orange.bean;

import java.util.List;

public class WangtangConfig {

    public List<List<WanTangCell>> menuList;


    public static class WanTangCell {
        public String title;
        public String url;
    }
}
