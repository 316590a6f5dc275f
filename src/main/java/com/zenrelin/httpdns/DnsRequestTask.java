/*
 * Runnable run by the request pool that sends an HTTP DNS request for its thread type, skipping
 * the system test and file read and write types.
 */
package com.zenrelin.httpdns;

public class DnsRequestTask implements Runnable {
	
	ThreadType type;
	DnsEvent event;
	public DnsRequestTask(ThreadType type, DnsEvent event){
		this.type = type;
		this.event = event;
	}
	
	@Override
	public void run() {
		try {
			//测试和文件读写类型不发送请求
			if(type != ThreadType.SYSTEMDNSTEST && type != ThreadType.SYSTEMHTTPTEST
					&& type != ThreadType.HTTPDNSFILE_READ && type != ThreadType.HTTPDNSFILE_WRITE){
				HttpDnsRequester.sendRequest(type);
			}
		} catch (Throwable e) {
			HttpDnsLog.Loge("httpdns","run error!");
		}
	}

}
