package com.garletra.android.framework.agent;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;

import com.garletra.android.framework.Version;
import com.garletra.android.framework.agent.api.AgentAPI;
import com.garletra.android.framework.agent.api.MfacOut;
import com.garletra.android.framework.agent.api.NotifyResultIn;
import com.garletra.android.framework.agent.api.OstpIn;
import com.garletra.android.framework.agent.api.OstpOut;
import com.garletra.android.framework.agent.api.ResultType;
import com.garletra.android.framework.service.IFidoService;
import com.garletra.android.framework.types.JsonObjectAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
* The Fido class provides methods for a FIDO client to communicate with the FIDO service.
* <p>In general calls to non-static methods can get exception {@link ServiceException} and responses are returned as {@link Response}.
*/
public class Fido {

	/**
	 * Represents the response from Fido operation, contains {@link ResultType}.
	 * It will throws exception {@link ServiceException}.
	 */
	public static class Response {

		private ResultType mStatus;
		private String mMessage = "";
		private List<String> mRegisteredUsers = new ArrayList<String>();	
		private List<String> mSyncedRegTokens = new ArrayList<String>();
		private String mResponseParams;
		private String mRegistrationID = null;

		
		/** Constructor to initialize with {@link ResultType} and json string.
		 * 
		 * @param status  FIDO operation result code.
		 * @param json Json data from remote FIDO app.
		 * @throws ServiceException 
		 */
		private Response(ResultType status, String json) throws ServiceException {
			// With a null json, or a reply without Out, the status stands alone with an empty
			// message and empty lists; any parse failure becomes a ServiceException.
			mStatus = status;
			try {
				Gson gson = JsonObjectAdapter.GsonBuilder().create();
				if (json != null) {
					AgentAPI agentapi = gson.fromJson(json, AgentAPI.class);
					if (agentapi.Out != null) {
						OstpOut ostpout = gson.fromJson(agentapi.Out, OstpOut.class);
						mMessage = ostpout.response;						
						mRegisteredUsers = ostpout.registeredUsers;
						mSyncedRegTokens = ostpout.syncedRegTokens;
						mResponseParams = ostpout.responseParams;
						mRegistrationID = ostpout.registrationID; 
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				throw new ServiceException("Failed to parse response");
			}
		}

		/**
		 * Get the status code of the operation.
		 * @return Operation status code.
		 */
		public ResultType status() {
			return mStatus;
		}

		/**
		 * Get the response message of the operation.
		 * @return Response message.
		 */
		public String message() {
			return mMessage;
		}

		/**
		 * Get a list of registered user. Only valid for register procedure.
		 * @return List of register users.
		 */
		public List<String> registeredUserList() {
			return mRegisteredUsers;
		}

		/**
		 * Get a list of synced registration token. Only valid for notify procedure.
		 * @return List of synced registration token.
		 */
		public List<String> syncedRegTokens() {
			return mSyncedRegTokens;
		}

		/**
		 * Check if registration is successful or not. Only valid for register procedure.
		 * @return Is registration successful or not.
		 */
		public boolean isRegistered() {
			// The lists come from the parsed reply and may be null there, hence the null check.
			return mRegisteredUsers != null && mRegisteredUsers.size() != 0;
		}
		
		public String getResponseParams() {
			return mResponseParams;
		}
		
		public void setResponseParams(String rspPrms) {
			mResponseParams = rspPrms;
		}
		
		public String getRegistrationID() {
			return mRegistrationID;
		}
	}

	public static class RequestException extends Exception {
		private static final long serialVersionUID = 1L;
		private RequestException (String message) {
			super(message);
		}
	}

	/**
	 * Represents the ServiceException from Fido operation, contains {@link String}.
	 */
	public static class ServiceException extends Exception {
		private static final long serialVersionUID = 1L;
		
		/**
		 * Constructor used for initializing with service exception message.
		 * @param message Serice exception message.
		 */
		private ServiceException (String message) {
			super(message);
		}
	}

	private static Fido mFido = null;
	/**
	 * Written under cancelLock and read by cancelProcess, so a cancel can tell whether a request
	 * is in flight or must be remembered for the next one.
	 */
	private volatile boolean processInProgress = false;
	private volatile boolean processIsCanceled = false;
	private Object cancelLock = new Object();
	
    /**
     * Lazily creates the single shared instance; the constructor is private, so this is the only
     * way to get a Fido.
     */
    public static Fido Instance(){
		if (mFido == null) {
			mFido = new Fido();
		}
		return mFido;
	}
	/**
	 * Initialize FIDO client to connect with FIDO service.
	 * 
	 * @param context  The Context (mostly Activity) which wants to connect to FIDO service. Only one service connection is allowed at a time.
	 * 	Generally the most recent context is always used.
	 * @param connectedHandler  If connection is established to service successfully then connectedHandler receives message_connected(0) on message thread.
	 * 
	 * @return ResultType.NOT_INSTALLED, ResultType.NOT_COMPATIBLE or ResultType.SUCCESS result depending on the compatibility with service.
	 * 
	 */
	public ResultType init(Context context, Handler connectedHandler) {
		// A binding belongs to the Context it was made with, so switching to a different context
		// first drops the old binding before rebinding through the new one.
		if (mContext == null) {
			mContext = context;
		} else if (!mContext.equals(context)) {
			uninit();
			mContext = context;
		}
		ResultType retVal;

		if (mFidoConnection == null) {
			List<String> packageList = new ArrayList<String>();
			// -1 means no service, 0 means compatible with packageList filled in, 1 means
			// incompatible; any other code is treated as a broken contract.
			switch (Version.checkServiceVersion(context, IFidoService.class.getName(), packageList)) {
			case -1:
				retVal = ResultType.NOT_INSTALLED;
				break;

			case 0:
				try {
					Connection conn = new Connection(mContext, connectedHandler);
					// Binds to the first package reported as compatible; a false return leaves
					// mFidoConnection null so a later call retries.
					boolean boundSuccess = conn.bindService(packageList.get(0));
					if (boundSuccess) {
						mFidoConnection = conn;
						retVal = ResultType.SUCCESS;
					} else {
						retVal = ResultType.NOT_INSTALLED;
					}
				} catch (ServiceException se) {
					mFido.uninit();
					retVal = ResultType.NOT_INSTALLED;
				}
				break;

			case 1:
				retVal = ResultType.NOT_COMPATIBLE;
				break;

			default:
				throw new EnumConstantNotPresentException(null, "service version returned illegal state");
			} 
		} else {
			// Already bound: message 0 is sent straight away so callers can always wait for the
			// same signal.
			retVal = ResultType.SUCCESS;
			connectedHandler.sendEmptyMessage(0);
		}
		return retVal;
	}

	/**
	 * Un-initialize FIDO client to disconnect from service.
	 */
	public void uninit() { // TODO - maybe should have a return value
		if (mFidoConnection != null) {
			mFidoConnection.unbindService();
		}
		mFidoConnection = null;
	}
	/**
	 * Send operation request to fido service and returns response with operation status and data.
	 * 
	 * @param request see {@link OstpIn}.
	 * @param origin  origin of the request.
	 * @param serverInfo server information passed to the service.
	 * 
	 * @throws ServiceException 
	 * @throws RequestException 
	 * 
	 */
	public Response process(OstpIn request, String origin, String serverInfo) throws ServiceException, RequestException {
		Gson gson = JsonObjectAdapter.GsonBuilder().create();
		AgentAPI agentapi = new AgentAPI();
		agentapi.Op = AgentAPI.OpType.OSTP.name();
		agentapi.Origin = origin;
		OstpIn ostpIn = new OstpIn();
		if (request != null) {
			ostpIn.request = request.request;
			ostpIn.checkPolicyOnly = request.checkPolicyOnly;
			ostpIn.requestParams = request.requestParams;
			ostpIn.deferredCommit = request.deferredCommit;
		}
		agentapi.ServerInfo = serverInfo;
		agentapi.In = (JsonObject) gson.toJsonTree(ostpIn);
		List<String> jsonList = new ArrayList<String>();
		jsonList.add(gson.toJson(agentapi));
		ResultType status;
		// A cancel requested while idle is kept in processIsCanceled; the next request consumes
		// it, returns CANCELED without contacting the service, and clears the flag.
		ResultType canceledStatus = ResultType.CANCELED;
		try {
			synchronized (cancelLock) {
				if (processIsCanceled) {
					processIsCanceled = false;
					return new Response(canceledStatus, null);
				} else {
					processInProgress = true;
				}
			}
			// On return the service's reply is read from index 1 of the same list, while index 0
			// holds the request.
			status = fido().sendXmlCommand(jsonList);
		} catch (ServiceException e) {
			throw e;
		} catch (RequestException e) {
			throw e;
		} finally {
			synchronized (cancelLock) {
				processInProgress = false;
			}
		}
		return new Response(status, jsonList.get(1));
	}

	/**
	 * Send operation request to fido service and returns response per the json format defined by the interface.
	 * 
	 * @param json  see {@link AgentAPI}.
	 * 
	 */
	public String processJson(String json) {
		List<String> jsonList = new ArrayList<String>();
		jsonList.add(json);
		Gson gson = JsonObjectAdapter.GsonBuilder().create();
		AgentAPI agentapi = new AgentAPI();
		ResultType canceledStatus = ResultType.CANCELED;
		try {
			synchronized (cancelLock) {
				if (processIsCanceled) {
					processIsCanceled = false;
					agentapi.Result = canceledStatus;
					return gson.toJson(agentapi);
				} else {
					processInProgress = true;
				}
			}
			fido().sendXmlCommand(jsonList);
		} catch (ServiceException e) {
			// Both failure kinds are reported as a JSON AgentAPI with Result NOT_INSTALLED, placed
			// at index 1 so the single return below covers success and failure alike.
			agentapi.Result = ResultType.NOT_INSTALLED;
			jsonList.add(1, gson.toJson(agentapi));
		} catch (RequestException e) {
			agentapi.Result = ResultType.NOT_INSTALLED;
			jsonList.add(1, gson.toJson(agentapi));
		} finally {
			synchronized (cancelLock) {
				processInProgress = false;
			}
		}
		return jsonList.get(1);
	}
	/**
	 * Cancel current processing
	 * 
	 */
	public void cancelProcess() {
		try {
			boolean inProgress;
			// With a request in flight, a Cancel op is sent through the service; otherwise the
			// cancel is stored for the next process or processJson call.
			synchronized(cancelLock) {
				inProgress = processInProgress;
			}
			if(inProgress) {
				Gson gson = JsonObjectAdapter.GsonBuilder().create();
				AgentAPI agentapi = new AgentAPI();
				agentapi.Op = AgentAPI.OpType.Cancel.name();

				List<String> jsonList = new ArrayList<String>();
				jsonList.add(gson.toJson(agentapi));
				fido().sendXmlCommand(jsonList);	
			} else {
				synchronized(cancelLock) {
					processIsCanceled = true;
				}
			}
		} catch (ServiceException e) {
		} catch (RequestException e) {
		} 
	}

	/**
	 * Send registrationId to synchronize push messages.
	 * 
	 * @param registrationId  The notification registration id from OS.
	 * @param callbacks  The notification results which indicates status to be updated to fido server.
	 * 
	 */
	public void NotifyResponse(String registrationId, ProcessCallbacks callbacks) {
		// A null registration id is ignored and the callback is never called.
		if(registrationId==null) 
			return;
		// On these versions execute() runs tasks one at a time, so the thread pool lets notify run
		// alongside other AsyncTasks.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) { //to support both lower and upper versions of Android
			new NotifyTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR ,registrationId, callbacks);
		} else {
			new NotifyTask().execute(registrationId, callbacks);
		}
	}
	
	public MfacOut getMFACInfo() throws ServiceException,RequestException {
		Gson gson = JsonObjectAdapter.GsonBuilder().create();
		AgentAPI agentapi = new AgentAPI();
		agentapi.Op = AgentAPI.OpType.MFAC.name();
		List<String> jsonData = new ArrayList<String>();
		jsonData.add(gson.toJson(agentapi));
		ResultType status = fido().sendXmlCommand(jsonData);
		// Returns null both for a non-SUCCESS status and for a reply without an Out section.
		if (status == ResultType.SUCCESS) {
			agentapi = gson.fromJson(jsonData.get(1), AgentAPI.class);
			if (agentapi.Out != null) {
				MfacOut mfacOut = gson.fromJson(agentapi.Out, MfacOut.class);
				return mfacOut;
			}
		}
		return null;
	}
	private class NotifyTask extends AsyncTask<Object, Object, Object> {
		ProcessCallbacks callBack = null;

		@Override
		protected Object doInBackground(Object... params) {
			return runNotify(params);
		}

		@Override
		protected void onPostExecute(Object result) {
			// Forwards to the typed overload; doInBackground always yields a ResultType from
			// runNotify.
			onPostExecute((ResultType) result);
		}

		protected ResultType runNotify(Object... params) {
			String registrationId = null;
			ResultType status = ResultType.FAILURE;

			if (params.length > 0) {
				registrationId = (String) params[0];
			}
			if (params.length > 1) {
				// Kept in a field because the callback is needed later in onPostExecute on the
				// main thread.
				callBack = ((ProcessCallbacks) params[1]);
			}
			try {

				Gson gson = JsonObjectAdapter.GsonBuilder().create();
				NotifyResultIn notifyResultIn = new NotifyResultIn();
				notifyResultIn.regId = registrationId;
				AgentAPI agentapi = new AgentAPI();
				agentapi.Op = AgentAPI.OpType.NotifyResult.name();
				agentapi.In = (JsonObject) gson.toJsonTree(notifyResultIn);
				List<String> jsonList = new ArrayList<String>();
				jsonList.add(gson.toJson(agentapi));
				status = fido().sendXmlCommand(jsonList);

				Response NotifyResul = new Response(status, jsonList.get(1));
				return NotifyResul.status();
			} catch (Exception e) {
				return ResultType.FAILURE;
			}
		}

		protected void onPostExecute(ResultType status) {
			if(callBack!=null){
				callBack.NotifyResponseCompleted(status);
			}
		}
	}

	private static class Connection {
		private IFidoService mFidoService = null;
		private ServiceConnection mServiceConnection = null;
		private Context mContext = null;

		private Connection(Context context, final Handler connectedHandler) throws ServiceException {
			super();

			if(connectedHandler == null || context == null) {
				throw new ServiceException ("Invalid parameter exception");
			}

			mContext = context;

			mFidoService = null;

			mServiceConnection = new ServiceConnection() {
				public void onServiceConnected(ComponentName className, IBinder service) {
					// Until this runs mFidoService stays null, and sendXmlCommand turns that null
					// into a ServiceException.
					mFidoService = IFidoService.Stub.asInterface(service);
					connectedHandler.sendEmptyMessage(0);
				}

				public void onServiceDisconnected(ComponentName className) {
					// Clearing the service makes the next fido() call notice the loss and rebind.
					mFidoService = null;
				}
			};
		}

		/**
		 * Method used for Bind to service.
		 * @param packageName package name.
		 */
		private boolean bindService(String packageName) {
			Intent intent = new Intent(IFidoService.class.getName()).setPackage(packageName);
			return mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
		}

		private void unbindService() {
			try {
				mContext.unbindService(mServiceConnection);
			} catch (IllegalArgumentException ex) { //FIXME - check if repeated unbind would throw IllegalArgumentException 
				ex.printStackTrace();
			}
			mFidoService = null;
		}

		private ResultType sendXmlCommand(List<String> jsonList)  throws ServiceException, RequestException {

			try {
				// The response string passed to validate is whatever the service left at index 1,
				// or null if nothing was added.
				return validate(mFidoService.processXmlCommand(jsonList), (jsonList.size() > 1) ? jsonList.get(1) : null);
			} catch (RemoteException e) {
				// Dropping the binding on a remote failure or a null service makes the next call
				// rebind through fido().
				mFido.uninit();
				throw new ServiceException("Remote exception"); 
			} catch (NullPointerException e) {
				mFido.uninit();
				throw new ServiceException("Null pointer exception");
			}
		}

		private ResultType validate(int respCode, String response) throws ServiceException, RequestException {
			ResultType result;
			String validateString = (response == null) ? "Validate string is null" : response;
			// Codes map to ResultType by ordinal, so the enum order must match the service's
			// codes. With 10 constants, 0..9 map to a result, 10 raises RequestException, and
			// anything else raises ServiceException.
			if (respCode >= 0 && respCode < mResultTypeValues.length) {
				result = mResultTypeValues[respCode];
				// Even a known code is a ServiceException if the service returned no response
				// text.
				if (response == null) {
					throw new ServiceException(validateString);
				}
			} else if (respCode == mResultTypeValues.length) {
				// the code just past the last ResultType marks a rejected request
				throw new RequestException(validateString);
			} else { 
				throw new ServiceException(validateString);
			}
			return result;
		}
	}

	private static ResultType[] mResultTypeValues = ResultType.values();
	private Connection mFidoConnection = null;
	private static Context mContext = null;	
	private Object mLock = new Object();
	/**
	 * Wakes the thread blocked in fido() once the reconnection reports message 0.
	 */
	private Handler mFidoReconnectedHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			synchronized (mLock) {
				mLock.notify();
			}
		}
	};


	private Fido() {
	}
	
	private Connection fido() throws ServiceException {
		// A service that is unset or whose binder no longer answers pingBinder is dropped so it
		// gets rebound below.
		if ((mFidoConnection != null && mFidoConnection.mFidoService == null) ||
				(mFidoConnection != null && !mFidoConnection.mFidoService.asBinder().pingBinder())) { //TODO - pingBinder() execution time?
			mFido.uninit();
		}

		if (mFidoConnection == null) {
			synchronized (mLock) {
				try {
					// Blocks the calling thread until the reconnect handler receives the connected
					// message; a non-SUCCESS init skips the wait and becomes "Fido not connected".
					ResultType result = mFido.init(mContext, mFidoReconnectedHandler);
					if(result.equals(ResultType.SUCCESS))
						mLock.wait();
					else
						throw new InterruptedException();
				} catch (InterruptedException e) {
					throw new ServiceException("Fido not connected");
				}
			}
			// Checked again because the wait can end without a usable connection in place.
			if (mFidoConnection == null) { 
				throw new ServiceException("Fido not connected");
			}
		}
		return mFidoConnection;
	}


}
