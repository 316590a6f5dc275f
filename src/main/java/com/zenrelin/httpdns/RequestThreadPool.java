/*
 * Executor with one thread that runs DnsRequestTask objects one at a time, in order, from a queue
 * holding at most ten.
 */
package com.zenrelin.httpdns;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class RequestThreadPool {

	public final int queueDeep = 10;
	public final int corePoolSize = 1;
	public final int maximumPoolSize = 1;
	
	private  ThreadPoolExecutor executor ;

	public RequestThreadPool(){
		// While one task runs and ten are waiting, DiscardPolicy drops any new task silently, so
		// addTaskToPool can lose a request without an error.
		executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize,
                60, TimeUnit.SECONDS,
                new ArrayBlockingQueue<Runnable>(queueDeep),
                new ThreadPoolExecutor.DiscardPolicy());
	}
	
	public void addTaskToPool(ThreadType type, DnsEvent event){
		if(executor!=null){
			DnsRequestTask task = new DnsRequestTask(type,event);
			executor.execute(task);
		}
	}
}
