// Stand-in for the Marvel media engine's output video codec choice (com.alibaba.marvel.java, maker's SDK).
package com.alibaba.marvel.java;

public enum VideoEncodeFormat {
    H264,
    H265
}
