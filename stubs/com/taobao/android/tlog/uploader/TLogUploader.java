// Stand-in for the remote log SDK's uploader (com.taobao.android.tlog.uploader.TLogUploader): no server, nothing uploaded.
package com.taobao.android.tlog.uploader;

public class TLogUploader {
}
