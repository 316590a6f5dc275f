// Stand-in for the downloader SDK's task record (com.taobao.downloader.manager.task.DownloadInfo): what
// to fetch, where to store it, how, and how it ended.
package com.taobao.downloader.manager.task;

public class DownloadInfo {
    public static class Item {
        public String url;
        /** File name under storeDir; the last segment of the url when empty. */
        public String name;
    }

    public static class Param {
        /** 1 picks the parallel downloader, any other value the single-file one. */
        public int downloadStrategy;
    }

    public Item item = new Item();
    public Param param = new Param();
    public String storeDir;
    public boolean success;
    public int errorCode;
    public String errorMsg;

    @Override
    public String toString() {
        return "DownloadInfo{" + item.url + ", success=" + success + ", errorCode=" + errorCode + "}";
    }
}
