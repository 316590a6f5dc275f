/*
 * Wraps a request body in a DefaultBodyHandlerImpl, gzip-compressing it first when it reaches a
 * positive size threshold and a header map is supplied. When compression succeeds, the caller's
 * header map is rewritten to match the compressed bytes.
 */
package mtopsdk.mtop.transform.bodyhandler;

import anetwork.channel.b_2;

import java.util.Map;

import mtopsdk.common.util.MtopUtils;
import mtopsdk.common.util.TBSdkLog;
import mtopsdk.mtop.network.DefaultBodyHandlerImpl;

import pnf.this_.object.does.not.Exist;

public class MtopBodyHandlerFactory {

	private static final String TAG = "mtopsdk.MtopBodyHandlerFactory";

	/**
	 *  创建body Handler，数据长度达到阈值时进行gzip压缩
	 */
	 public static b_2 createGzipBodyHandler(byte[] bodyData, int gzipThreshold,
	            Map<String, String> reqHeaders) {
		 Exist.b(Exist.a() ? 1 : 0);
		 b_2 bodyHandler = null;
	        // The do/while(false) block lets the empty-body check break straight to the return, so
	        // a null or empty body yields null.
	        do {
	            int bodyLen = 0;
	            if (bodyData == null || (bodyLen = bodyData.length) == 0) {
	                break;
	            }
	            // A zero or negative threshold, or null headers, disables compression; with
	            // threshold 1024, a 2000-byte body is compressed and a 500-byte body is sent as
	            // is.
	            if (gzipThreshold > 0 && reqHeaders != null 
	            		&& bodyLen >= gzipThreshold) {
	                byte[] gzipData = MtopUtils.gzip(bodyData);
	                if (gzipData != null) {
	                    // The headers must describe the compressed payload, so content-length
	                    // takes the gzip length rather than the original length.
	                    reqHeaders.put("content-length",
	                            String.valueOf(gzipData.length));
	                    reqHeaders
	                            .put("content-encoding","gzip");
	                    bodyHandler = new DefaultBodyHandlerImpl(gzipData);

	                    if(TBSdkLog.isLogEnable(TBSdkLog.LogEnable.DebugEnable)){
	                        TBSdkLog.d(TAG,"[createBodyHandler]bodydata length=" + bodyLen
	                                + ";gziped bodylength=" + gzipData.length);
	                    }
	                } else {
	                    // If gzip returns null, the raw body is sent and the headers are left
	                    // unchanged.
	                    bodyHandler = new DefaultBodyHandlerImpl(bodyData);
	                    if(TBSdkLog.isLogEnable(TBSdkLog.LogEnable.DebugEnable)){
	                        TBSdkLog.d(TAG,"[createBodyHandler] gzip bodydata failed. ");
	                    }
	                }

	            } else {
	                bodyHandler = new DefaultBodyHandlerImpl(bodyData);
	            }
	        } while (false);

	        return bodyHandler;
	    }
}
