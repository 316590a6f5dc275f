// Stand-in for the mini-app runtime's log service (com.taobao.windmill.service.IWMLLogService).
package com.taobao.windmill.service;

public interface IWMLLogService {
    void loge(String tag, String msg);
}
