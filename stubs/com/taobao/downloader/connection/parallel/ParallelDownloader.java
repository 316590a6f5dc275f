// Stand-in for the downloader SDK's parallel downloader (com.taobao.downloader.connection.parallel.ParallelDownloader):
// no split transfer here; it fetches over one connection like FileDownloader.
package com.taobao.downloader.connection.parallel;

import com.taobao.downloader.connection.FileDownloader;

public class ParallelDownloader extends FileDownloader {
}
