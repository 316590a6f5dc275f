// Stand-in for the video player SDK's instance kinds (com.taobao.avplayer, maker's SDK).
package com.taobao.avplayer;

public enum DWInstanceType {
    VIDEO
}
