package com.garletra.android.framework.agent;

import android.content.Context;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;

public class RequestParams {

	private String mOrigin = null;// set by calling context
	private String mTlsData = null;
	private boolean mCheckPolicyOnly = false;

	/**
	 * set the origin. This will be truncated and set to request context.
	 * @param origin
	 */
	public void setOrigin(String origin){
		// Only the truncated form is stored, so getOrigin never returns a query string or the last
		// path segment.
		mOrigin = truncateURL(origin);
	}
	
	public String truncateURL(String url) {
		// first find first '?' character and trim the string based on that
		int firstIndex = url.indexOf('?');
		if (firstIndex != -1) {
			url = url.substring(0, firstIndex);
		}
		// Keep everything up to and including the last '/'.
		return removeLastSlash(url);
	}
	
	public String removeLastSlash(String url) {
		int lastIndex = url.lastIndexOf('/');
		if(lastIndex != -1) {
			// lastIndex+1 keeps the slash itself, so "a/b/" stays unchanged.
			url = url.substring(0, lastIndex+1);
		}
		return url;
	}

	public String getOrigin(){
		return mOrigin;
	}
	
	public void setTlsData(String tlsData) {
		mTlsData = tlsData;
	}
	
	public String getTlsData() {
		return mTlsData;
	}

	public void setCheckPolicyOnly(boolean checkPolicyOnly) {
		mCheckPolicyOnly = checkPolicyOnly;
	}

	public boolean getCheckPolicyOnly() {
		return mCheckPolicyOnly;
	}

	private Handler mConnectedHandler = null;
	
	/**
	 * @param handler If fido service is connected to application on message thread
	 * application receive message_connected(0).
	 */
	public void setConnectedHandler(Handler handler){
		mConnectedHandler = handler;
	}
	
	public Handler getConnectedHandler(){
		return mConnectedHandler;
	}
	
	
	public static String getFidoJS(Context context) {
		String readData = null;
		String fidoSdk = readRawFile(context, "mfacsdk");
		if (fidoSdk != null) {
			// The mfacsdk resource comes first, followed by a newline and then the injectedfido
			// resource.
			readData = fidoSdk + "\n";
		}
		String injectFido = readRawFile(context, "injectedfido");
		if (injectFido != null) {
			readData = (readData == null) ? injectFido : readData + injectFido;
		}
		return readData;
	}
	
	private static String readRawFile(Context context, String filename) {
		InputStream is = null;
		String readData = null;
		try {
			// The resource is found by name at run time, so a missing raw file only shows up as a
			// null result.
			int resId = context.getResources().getIdentifier(filename, "raw",context.getPackageName());
			is = context.getResources().openRawResource(resId);

			// Reads the whole stream in one call, sized by available().
			byte[] b = new byte[is.available()];
			is.read(b);
			readData = new String(b);
		} catch (Exception e) {
		} finally {
			try {
				if(is != null)
					is.close();
			} catch (IOException e) {
				// A failing close discards the data already read.
				readData = null;
			}
		}
		return readData;
	}
}
