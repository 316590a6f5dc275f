// Stand-in for the mini-app container's entry info (com.alibaba.ariver.app.api.EntryInfo): the extra
// information an app was opened with.
package com.alibaba.ariver.app.api;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class EntryInfo implements Serializable {
    public JSONObject extraInfo;
}
