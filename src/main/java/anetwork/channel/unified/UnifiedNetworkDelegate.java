/*
 * Bridges the remote network binder interface to task-based requests. asyncSend wraps the
 * parcelable request and passes it with the caller's listener to a subclass-built
 * UnifiedNetworkTask, whose request() starts the work and returns the future. getConnection
 * follows the same path but listens through a wrapper around a ConnectionDelegate, which it then
 * returns as the connection. syncSend goes through getConnection and copies status, headers and
 * the whole body into one NetworkResponse. The constructor runs NetworkInitializer.init with the
 * given context before any of these calls can be served.
 */
package anetwork.channel.unified;

import android.content.Context;
import android.os.RemoteException;

import bufferpool.BufferPool;
import anet.channel.bytes.PooledBuffer;

import anetwork.channel.aidl.Connection;
import anetwork.channel.aidl.NetworkResponse;
import anetwork.channel.aidl.ParcelableFuture;
import anetwork.channel.aidl.ParcelableInputStream;
import anetwork.channel.aidl.ParcelableNetworkListener;
import anetwork.channel.aidl.ParcelableRequest;
import anetwork.channel.aidl.RemoteNetwork;
import anetwork.channel.aidl.adapter.ConnectionDelegate;
import anetwork.channel.aidl.adapter.ParcelableNetworkListenerWrapper;
import anetwork.channel.entity.NetworkRequestWrapper;
import anetwork.channel.http.NetworkInitializer;

import java.io.ByteArrayOutputStream;

public abstract class UnifiedNetworkDelegate extends RemoteNetwork.Stub {
	
	public UnifiedNetworkDelegate(Context context) {
		NetworkInitializer.init(context);
	}
	
	@Override
	public NetworkResponse syncSend(ParcelableRequest request)
			throws RemoteException {
		return readResponse(request);
	}
	
	/**
	 * Called once per request by requestFuture, which starts the returned task at once through its
	 * request() method.
	 */
	public abstract UnifiedNetworkTask buildTask(NetworkRequestWrapper request,
            ParcelableNetworkListener listener);
	 
	@Override
	public ParcelableFuture asyncSend(ParcelableRequest request,
			ParcelableNetworkListener listener) throws RemoteException {
		NetworkRequestWrapper req = new NetworkRequestWrapper(request);
        return requestFuture(req, listener);
	}
	
	private ParcelableFuture requestFuture(NetworkRequestWrapper requestWrapper, ParcelableNetworkListener listener) throws RemoteException{
        UnifiedNetworkTask unifiedNetworkTask = buildTask(requestWrapper, listener);
        return unifiedNetworkTask.request();
    }

	@Override
	public Connection getConnection(ParcelableRequest request)
			throws RemoteException {
		 NetworkRequestWrapper req = new NetworkRequestWrapper(request);
	        // The same delegate is wrapped as the listener for the task and returned to the caller
	        // as the Connection.
	        ConnectionDelegate connectionDelegate = new ConnectionDelegate(req);
	        ParcelableFuture future = requestFuture(req, new ParcelableNetworkListenerWrapper(
					connectionDelegate, null, null));
	        
	        // The future only exists after requestFuture has built and started the task, so it is
	        // attached after the request is already running.
	        connectionDelegate.setFuture(future);
	        return connectionDelegate;
	}
	
	/**
	 * Builds the response from getConnection: status code and headers first, then the body. A
	 * RemoteException anywhere sets status -103 and any other exception sets -201, replacing any
	 * code set earlier.
	 */
	private NetworkResponse readResponse(ParcelableRequest listener){
		NetworkResponse networkResponse = new NetworkResponse();
		try {
			ConnectionDelegate conn = (ConnectionDelegate) getConnection(listener);
			networkResponse.setStatusCode(conn.getStatusCode());
			networkResponse.setConnHeadFields(conn.getConnHeadFields());
			
			ParcelableInputStream inputStream = conn.getInputStream();
			if (inputStream != null) {
				try {
				// The output buffer is presized from the length the stream reports.
				ByteArrayOutputStream bos = new ByteArrayOutputStream(conn.getInputStream().length());

				BufferPool bufferPool = BufferPool.getInstance();
				// Reads go through a 2048-byte pooled buffer, and each read copies only the len
				// bytes it returned, until read returns -1.
				PooledBuffer bufferHolder = bufferPool.retrieve(2048);
				while (true) {
					int len = inputStream.read(bufferHolder.getBuffer());
					if (len == -1) {
						break;
					}
					bos.write(bufferHolder.getBuffer(), 0, len);
				}
				networkResponse.setBytedata(bos.toByteArray());
				// Statistic data is set only when a body stream exists and was read to its end.
				networkResponse.setStatisticData(conn.getStatisticData());
				} finally {
					// Closing happens in finally so it also runs on a failed read, and close
					// errors are swallowed so they cannot replace the status set above.
					try {
						inputStream.close();
					} catch (Exception e) {
					}
				}
			}
		} catch (RemoteException e) {
			networkResponse.setStatusCode(-103);
		} catch (Exception e ) {
			networkResponse.setStatusCode(-201);
			
		}
		
		return networkResponse;
	}

}
