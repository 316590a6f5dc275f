// Stand-in for the live-streaming SDK's viewer-count message (com.taobao.taolive.sdk.model.message.data.PageViewMessage).
package com.taobao.taolive.sdk.model.message.data;

public class PageViewMessage {
    public long pageViewCount;
}
