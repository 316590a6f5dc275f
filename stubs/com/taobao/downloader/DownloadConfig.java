// Stand-in for the downloader SDK's settings (com.taobao.downloader.DownloadConfig): the network type
// the network manager last saw.
package com.taobao.downloader;

public class DownloadConfig {
    public static int networkType;
}
