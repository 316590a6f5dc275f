/*
 * Describes a paged query for live-replay recordings; pageNo is a public field that starts at 0
 * and is set by the caller.
 */
package com.taobao.kepler.network.request;

/**
 * 查询回放列表
 */
public class FindpagedreplaylivelistRequest extends BaseRequest{

    public FindpagedreplaylivelistRequest() {
    }

    public String API_NAME="mtop.kepler.liveservice.findpagedreplaylivelist";

    public String VERSION="1.0";

    public boolean NEED_ECODE=true;

    public boolean NEED_SESSION=true;

    public String extMap=null;

    /**
     * 页码
     */
    public long pageNo = 0;

}
