package com.taobao.update.datasource;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so Item1 and anything else stored in these fields must stay Serializable as well.
 */
public class BundleData implements Serializable {
    public List<Item1> bundles; //bundle集合
    public String etag; // 服务返回的Etag

    /**
     * bundle描述
     *
     */
    public static class Item1 implements Serializable {
        public String name; //bundle名称
        public String version; //最新的补丁 版本号
        public int size; //补丁大小
        public String url; //下载地址
        public String md5; //md5
        public String type; // atlas (atlas运行机制 1:主atlas 0:普通atlas 3:debug) native,
        // 其它业务方自定义 diff:差分，full:全量 ,node:内存部署引擎产物
        public boolean ismainDex; //atlas 是否依赖主bundle 1:是，0:否, 其它产物 0:包内 1:包外
    }
}
