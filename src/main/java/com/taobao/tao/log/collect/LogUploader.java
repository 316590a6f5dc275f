/*
 * Compresses a log file into a single-entry zip archive in a tmp folder under the TLog path, then
 * queues it with the mtop FileUploadMgr under the fixed biz code "motu-debug-log". uploadFile
 * calls zipFile first; when that returns null it queues the uncompressed file instead and sends a
 * response through ResponseBuilder. The UploadFileInfo it returns is the handle that
 * removeUploadTask later passes to the same manager to drop the task.
 */
package com.taobao.tao.log.collect;

import com.taobao.tao.log.TLogInitializer;
import com.taobao.tao.log.ResponseBuilder;
import com.taobao.tao.log.LogFileUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import mtopsdk.mtop.upload.FileUploadBaseListener;
import mtopsdk.mtop.upload.FileUploadMgr;
import mtopsdk.mtop.upload.domain.UploadFileInfo;

public class LogUploader {

    /***
     * 将文件加入到上传队列
     */
    public static UploadFileInfo uploadFile(String filepath, FileUploadBaseListener listener,
                                            Map<String, String> params) {
        UploadFileInfo uploadFile = new UploadFileInfo();
        // zipFile returns null when TLogInitializer.getPath() is null or an IOException occurs;
        // the raw file is then queued instead and a response with code 65534 is sent.
        String zipFileName = zipFile(filepath);
        if (zipFileName != null) {
            uploadFile.setFilePath(zipFileName);
        } else {
            uploadFile.setFilePath(filepath);
            ResponseBuilder.sendResponse(65534, "", "7", params, false, null);
        }
        uploadFile.setBizCode("motu-debug-log");
        String message = "the file " + uploadFile.getFilePath() + " is addTask to the uploader thread!";
        // The listener receives this task's upload callbacks, and the returned object is what
        // removeUploadTask needs to cancel it.
        FileUploadMgr.getInstance().addTask(uploadFile, listener);

        return uploadFile;
    }

    /***
     * 从上传队列移除
     */
    public static void removeUploadTask(UploadFileInfo uploadFileInfo) {
        // Null is ignored, so callers can pass a handle even if no task was ever created.
        if (uploadFileInfo != null) {
            FileUploadMgr.getInstance().removeTask(uploadFileInfo);
        }
    }

    /**
     * 将文件压缩到tmp目录，返回压缩文件路径，失败返回null
     */
    public static String zipFile(String filePath) {
        File inFile = new File(filePath);
        File outfile = null;
        try {
            // Without a configured base path nothing is written and the method returns null.
            if (null != TLogInitializer.getPath()) {
                String path = TLogInitializer.getPath() + File.separator + "tmp";
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // Runs before the new archive is opened, so the file written below is not affected
                // by this call.
                LogFileUtils.clearDir(dir);
                // Example: input /logs/app.tlog becomes <path>/tmp/app.tlog.log, a zip archive
                // despite the .log suffix, whose single entry is named app.tlog.
                outfile = new File(dir.getAbsolutePath() + File.separator + inFile.getName() + ".log");
                FileInputStream in = new FileInputStream(inFile);
                BufferedInputStream bin = new BufferedInputStream(in);
                try {
                    int bufSize = 1024;
                    byte[] buffer = new byte[bufSize];
                    int slen = 0;
                    FileOutputStream out = new FileOutputStream(outfile);
                    BufferedOutputStream bout = new BufferedOutputStream(out);
                    ZipOutputStream zout = new ZipOutputStream(bout);
                    try {
                        zout.putNextEntry(new ZipEntry(inFile.getName()));
                        // Copies in 1024-byte chunks until read returns -1, flushing each chunk
                        // into the zip stream as it goes.
                        while (true) {
                            slen = bin.read(buffer);
                            if (slen != -1) {
                                zout.write(buffer, 0, slen);
                                zout.flush();
                            } else {
                                break;
                            }
                        }
                    } finally {
                        // Closing the zip stream finishes the entry and archive and closes the
                        // buffered and file streams beneath it; the nested finally blocks close
                        // both sides even when copying throws, before the IOException reaches the
                        // catch.
                        zout.close();
                    }
                } finally {
                    bin.close();
                }
                return outfile.getAbsolutePath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
