/*
 * Batches page-mapping pairs in a process-wide singleton map and sends them as one custom
 * analytics hit. putPageMapping drops empty input, truncates both strings to 500 characters,
 * URL-encodes the key and flushes at 20 entries. sendPageMapping sends and clears the map while
 * holding its lock.
 */
package com.ut.mini.internal;

import android.text.TextUtils;

import com.alibaba.analytics.utils.Logger;
import com.ut.mini.UTAnalytics;

import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.Map;

public class UTPageMappingTrack{

		private static UTPageMappingTrack mUTPageMappingTrack;
		/**
		 * Hashtable synchronizes single puts; the flush also locks the map so send and clear
		 * happen together.
		 */
		private Map<String,String> mUTPageMap = new Hashtable();
		
		private static final String PAGEMAPPING_NAME= "PageMapping";
		private static final int PAGEMAPPING_EVENTID= 67701;
		
		private static final int MAX_LINENUM = 20;
		private static final int MAX_LENGTH = 500;
		
		
		public static synchronized UTPageMappingTrack getInstance()
		{
			if(null == mUTPageMappingTrack){
				mUTPageMappingTrack = new UTPageMappingTrack();
			}
			
			return mUTPageMappingTrack;
		}
		
		public void sendPageMapping(){
			synchronized (mUTPageMap) {
			if (mUTPageMap.size()>0) {
			    UTAnalytics
			         .getInstance()
			         .getDefaultTracker()
			         .send(new UTOriginalCustomHitBuilder(PAGEMAPPING_NAME, PAGEMAPPING_EVENTID, null, null, null, mUTPageMap).build());	
			    mUTPageMap.clear();
			}
			}
		}
		
		public void putPageMapping(String paramString1, String paramString2){
			if(TextUtils.isEmpty(paramString1) || TextUtils.isEmpty(paramString2)){
				return;
			}
			
			if(paramString1.length() > MAX_LENGTH){
				paramString1 = paramString1.substring(0, MAX_LENGTH);
			}
			
			// If encoding throws, the truncated raw key is stored instead.
			try {
			     paramString1 = URLEncoder.encode(paramString1, "UTF-8");
			 } catch (Exception e) {
			     Logger.d("", e, new Object[0]);
			}
			
			if(paramString2.length() > MAX_LENGTH){
				paramString2 = paramString2.substring(0, MAX_LENGTH);
			}

			mUTPageMap.put(paramString1, paramString2);
			
			// A duplicate key overwrites its value without growing the map, so only new keys move
			// it toward the flush at 20.
			if(mUTPageMap.size() >= MAX_LINENUM){
				sendPageMapping();
			}
		}
}
