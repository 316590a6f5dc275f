// Stand-in for the mini-app engine's map downloader listener (com.alibaba.ariver map ability): told of a
// failed map data download by HTTP code and coordinate mode.
package com.alibaba.ariver.commonability.map.sdk.api;

public interface DownloaderExceptionListener {

    void onDownloaderException(int httpCode, int coordinateMode);
}
