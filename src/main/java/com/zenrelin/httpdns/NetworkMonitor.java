/*
 * Singleton that tracks the active network type and, when a connectivity broadcast shows a new
 * type, resets the failure count through HttpDnsArgs and triggers an HTTP DNS request for the
 * network change. setNetworkContext must be called first: until then context is null,
 * getNetWorkType returns HTTPDNS_NOTCONNECT and getNetworkParams reports -1 values. networkType is
 * read and written both by the caller and by the receiver.
 */
package com.zenrelin.httpdns;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkMonitor {
	
	//单例
	private static class InstanceHolder{
		static NetworkMonitor instance = new NetworkMonitor();
	}
	
	/**
	 * Replaced by the real type in setNetworkContext, then compared against each type the receiver
	 * sees.
	 */
	NetworkType networkType = NetworkType.HTTPDNS_CONNECTNOTYPE;
	private Context context = null;
	private BroadcastReceiver networkReceiver = null;
	
	
	public static NetworkMonitor getInstance(){
		return InstanceHolder.instance;
	}
	
	private NetworkMonitor(){}
	
	public synchronized void setNetworkContext(Context context){
		// Only the first non-null context is kept and the receiver is registered once. close does
		// not clear context, so calling this again after close registers nothing.
		if(context != null && this.context == null){
			this.context = context;
			networkType = getNetWorkType();
			networkReceiver = new BroadcastReceiver() {       
	            @Override
	            public void onReceive(Context context, Intent intent)  
	            {
	            	try{
		            	 String action = intent.getAction();
		            	 HttpDnsLog.Loge("httpdns","context onreceive :"+context);
	                     if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) 
	                     {
	                    	ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE); 
	                        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
	                        // Broadcasts with no available network leave networkType unchanged;
	                        // for example, going from wifi to no network and back to wifi counts
	                        // as no change.
	                        if (networkInfo != null && networkInfo.isAvailable())  
	                        {
	                        	NetworkType nowNetworkType = getNetWorkType();
	                        	boolean networkChange = false;
	                        	// Inside the anonymous receiver, this is the receiver object, so
	                        	// the lock serialises only onReceive calls, not the monitor's
	                        	// synchronized method.
	                        	synchronized (this) {
	                        		if(nowNetworkType != networkType){
	                        			networkType = nowNetworkType;
	                        			networkChange = true;
	                        		}
								}
	                        	// The reset and the request are made outside the lock, using the
	                        	// flag captured inside it.
	                        	if(networkChange){
	                        		HttpDnsLog.Logd("httpdns", "httpdns network change");
	                        		//区分新旧网络 清除Httpdns连续失败的次数
	                        		HttpDnsArgs.getInstance().resetFailCount();
	                        		//直接拉取DnsServerIP
	                        		HttpDnsService.getInstance().httpDnsRequest(ThreadType.HTTPDNSREQUEST_NETWORKCHANGE);
	                        	}
	                        }
	                     }
	            	}catch(Throwable e){
	            	}
	            }
			};
	        IntentFilter  filter = new IntentFilter();
	        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
	        context.registerReceiver(networkReceiver,filter);
		}
	}
	public void close(){
		if(context != null){
			HttpDnsLog.Logd("httpdns", "httpdns manager close");
			try {
				context.unregisterReceiver(networkReceiver);
			} catch (IllegalArgumentException e) {
				HttpDnsLog.Logd("httpdns", "httpdns exception: "+e.toString());
			}
			networkReceiver = null;
		}
	}
	
	/**
	 * 获得当前的网络类型
	 */
	public NetworkType getNetWorkType(){
		// Stays NOTCONNECT when there is no context or no active network; a type other than mobile
		// or wifi becomes CONNECTNOTYPE only if it is available.
		NetworkType nowNetWorkType = NetworkType.HTTPDNS_NOTCONNECT;
		HttpDnsLog.Loge("httpdns","context getNetWorkType :"+context);
		if(context != null){
			ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = manager.getActiveNetworkInfo();
			if (networkInfo != null) { 
				int netType = networkInfo.getType();
				if (netType == ConnectivityManager.TYPE_MOBILE) {
					nowNetWorkType = NetworkType.HTTPDNS_MOBILE;
	            } else if (netType == ConnectivityManager.TYPE_WIFI) {
	            	nowNetWorkType = NetworkType.HTTPDNS_WIFI;
	            } else{
	            	if(networkInfo.isAvailable())
	            		nowNetWorkType = NetworkType.HTTPDNS_CONNECTNOTYPE;
	            }
	        }
		}
		return nowNetWorkType;
	}
	
	
	String getNetworkParams(){
		 int net = -1;
		 int info = -1;
		if(context!=null){
			ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if(conManager != null)
			{
				NetworkInfo networkInfo = conManager.getActiveNetworkInfo(); 
				if(networkInfo!=null)
				{
					net = networkInfo.getType();
					info = networkInfo.getSubtype();
		       }
			}
		}
		// Without a context or an active network this gives "net=-1&info=-1"; otherwise it gives
		// the raw type and subtype numbers from NetworkInfo.
		return String.format("net=%d&info=%d", net,info);
	}
}
