/*
 * Fetches hot-patch metadata from a URL on a background thread and parses the JSON body into a
 * PatchInfo. On the UI thread it then either passes a patch that has an update to HotPatchManager,
 * tagged "CDN", or reports failure to the listener. Statistics go through the optional listener
 * when a patch is found and when the server answers with a redirect.
 */
package com.taobao.updatecenter.query;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.updatecenter.hotpatch.DownloadResultListener;
import com.taobao.updatecenter.hotpatch.HotPatchManager;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class CDNHotPatchInfoDownloader extends AsyncTask<String, Void, PatchInfo>{
	
	private DownloadResultListener downloadResultListener;
	private HttpResponse mResponse;
	private HttpGet mHttpGet;
	private HttpClient mClient;
	private IStatisticsCDNListener statisticsCDNListener;
	
	public CDNHotPatchInfoDownloader(DownloadResultListener downloadResultListener,IStatisticsCDNListener statisticsCDNListener){
		this.downloadResultListener = downloadResultListener;
		this.statisticsCDNListener = statisticsCDNListener;
	}

	@Override
	protected PatchInfo doInBackground(String... params) {
		PatchInfo patchInfo = null;
		try{
			String url = params[0];
			if (TextUtils.isEmpty(url)){
				// An empty URL returns null, which onPostExecute treats as a failure.
				return patchInfo;
			}
			mClient = new DefaultHttpClient();
			mHttpGet = new HttpGet(url);
			mResponse = mClient.execute(mHttpGet);
			// Only status 200 is parsed. A 302 is only logged, and any other status leaves the
			// result null.
			if (mResponse != null && mResponse.getStatusLine().getStatusCode() == 200){
				HttpEntity httpEntity = mResponse.getEntity();
				String responseBody = EntityUtils.toString(httpEntity, "utf-8");
				try{
					if (!TextUtils.isEmpty(responseBody)){
						JSONObject returnObj = JSON.parseObject(responseBody);
						if (returnObj.containsKey("data")){
							JSONObject data = returnObj.getJSONObject("data");
							boolean hasUpdate = false;
							if (data.containsKey("hasUpdate")){
								// A missing hasUpdate key counts as false, so the result becomes a
								// no-update PatchInfo.
								hasUpdate = data.getBoolean("hasUpdate");
							}
							if (hasUpdate){
								JSONObject jsonObject = data.getJSONObject("hotpatch");
								PatchInfo updateInfo = PatchInfo.create(jsonObject);
								Map<String, Object> parm = new HashMap<String, Object>();
								parm.put("patchversion", Integer.valueOf(updateInfo.version));
								// Both this path and the 302 path log under code 22064. They
								// differ only in the keys of the map.
								if(statisticsCDNListener!=null)statisticsCDNListener.sendLog(22064, parm);
								patchInfo = updateInfo;
							}else{
								patchInfo = new PatchInfo(false);
							}
						}else{
							patchInfo = new PatchInfo(false);
						}
					}else{
						patchInfo = new PatchInfo(false);
					}
				}catch (Exception jexp){
					// a malformed response leaves the result unchanged
				}
			}else if (mResponse != null && mResponse.getStatusLine().getStatusCode() == 302){
				HttpEntity httpEntity = mResponse.getEntity();
				String responseBody = EntityUtils.toString(httpEntity, "utf-8");
				Map<String, Object> parm = new HashMap<String, Object>();
				parm.put("getStatusCode", "302");
				parm.put("responseBody", responseBody);
				// The result stays null here, so the redirect ends in onFail.
				if(statisticsCDNListener!=null)statisticsCDNListener.sendLog(22064, parm);
			}
		}catch (Exception exp){
			exp.printStackTrace();
		}finally{
			if (mClient != null){
				// This runs on every path once a client exists, including after exceptions. A new
				// client is made for each call.
				mClient.getConnectionManager().shutdown();
			}
		}
		return patchInfo;
	}
	
	@Override
	protected void onPostExecute(PatchInfo result) {
		// A null result (empty URL, non-200 status, network error or unparsable body) and a
		// no-update result both end in onFail.
		if (result != null && result.hasUpdate){
			HotPatchManager.getInstance().dealPatchInfo(result,"CDN");
		}else{
			if (downloadResultListener != null){
				downloadResultListener.onFail();
			}
		}
	}
}
