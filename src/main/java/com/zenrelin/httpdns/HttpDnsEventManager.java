/*
 * Lazily created singleton that holds HttpDnsEventListener objects in an ArrayList and dispatches
 * each DnsEvent to them, in the order they were added.
 */
package com.zenrelin.httpdns;

import java.util.ArrayList;
import java.util.List;

/**
 * EventListener的管理器
 *
 */
public class HttpDnsEventManager {
	
	//单例类
	private static class InstanceHolder{
		/**
		 * Built once, when getInstance first touches the holder class; class initialisation by the
		 * JVM makes the creation thread-safe.
		 */
		static HttpDnsEventManager instance = new HttpDnsEventManager();
	}
	
	private List<HttpDnsEventListener> listeners = null;
	
	private HttpDnsEventManager(){
		listeners = new ArrayList<HttpDnsEventListener>();
	}
	
	/**
	 * 得到HttpDnsEventManager的单例
	 */
	public static HttpDnsEventManager getInstance(){
		return InstanceHolder.instance;
	}
	
	/**
	 * 返回Listeners的数量
	 */
	public int getCountListener(){
		if(listeners!=null)
			return listeners.size();
		return 0;
	}
	/**
	 * 为httpdns添加事件监听者
	 */
	public void addHttpDnsEventListener(HttpDnsEventListener listener){
		// Duplicates are allowed, so a listener added twice is called twice; delete removes only
		// its first occurrence.
		listeners.add(listener);
	}
	/**
	 * 删除httpdns事件监听者
	 */
	public void deleteHttpDnsEventListener(HttpDnsEventListener listener){
		listeners.remove(listener);
	}
	/**
	 * 分发httpdns事件
	 */
	public void fireHttpDnsEventListener(DnsEvent event){
		for (HttpDnsEventListener listener : listeners) {
			listener.getMessageFromHttpDns(event);
		}
	}
}
