package com.taobao.taopai.material.request.base;

/** Parameters of a category request: b is the business scene asked for, c the business mode. */
public class d_2 extends BaseRequestParams {
    public String b = bizScene;
    public int c;
}
