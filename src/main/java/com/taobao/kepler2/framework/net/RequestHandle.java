package com.taobao.kepler2.framework.net;

/**
 * 网络请求句柄
 */
public interface RequestHandle {
    //添加返回回调
    void setCallBack(NetResponseCallback callBack);

    //取消请求
    void cancel();
}
