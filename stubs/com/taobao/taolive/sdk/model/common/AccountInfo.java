// Stand-in for the live-streaming SDK's broadcaster bean (the type of VideoInfo.broadCaster).
package com.taobao.taolive.sdk.model.common;

public class AccountInfo {
    public String accountName;
    public String headImg;
}
