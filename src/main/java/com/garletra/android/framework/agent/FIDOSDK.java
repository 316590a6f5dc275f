/*
 * Bridges web page requests to a Fido instance. A background thread with its own Looper
 * initializes Fido and forwards the connection result to the RequestParams handler. process runs
 * each JSON request off the UI thread, replaces its Origin with the RequestParams origin, and
 * passes Fido's response to a JavaScript callback through the IJSEvaluator.
 */
package com.garletra.android.framework.agent;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.garletra.android.framework.agent.api.AgentAPI;
import com.garletra.android.framework.agent.api.ResultType;
import com.garletra.android.framework.types.JsonObjectAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.Locale;
import java.util.regex.Pattern;

public class FIDOSDK {
    /**
     * Accepts only dot-separated identifiers such as app.onDone; names with parentheses, quotes or
     * spaces fail, and no callback runs.
     */
    private static final Pattern JS_FUNCTION_NAME =
            Pattern.compile("[A-Za-z_$][A-Za-z0-9_$]*(\\.[A-Za-z_$][A-Za-z0-9_$]*)*");

    private ResultType mLastError = ResultType.SUCCESS;
    private Context mContext = null;
    private Fido mFido = null;

    private IJSEvaluator mJSEvaulator = null;
    private RequestParams mRequest = null;
    private Handler mFidoConnectedHandler = null;

    public FIDOSDK(Context context, RequestParams requestParams) {

        mRequest = requestParams;
        mFido = Fido.Instance();
        mContext = context;

        fidoSdkHandlerThread();
    }

    private void fidoSdkHandlerThread() {
        Thread fidoSdkHandlerThread = new Thread(new Runnable() {
            @Override
            public void run() {

                // Must come before new Handler(), which binds to the current thread's Looper; the
                // loop below keeps the thread alive until handleMessage quits it after the first
                // message.
                Looper.prepare();

                mFidoConnectedHandler = new Handler() {
                    @Override
                    public void handleMessage(Message message) {

                        Handler connectedHandler = mRequest.getConnectedHandler();
                        if (connectedHandler != null) {
                            connectedHandler.sendEmptyMessage(message.what);
                        }

                        Looper.myLooper().quit();
                    }
                };

                // The handler is assigned before init so Fido can post to it; on failure the
                // error's ordinal is sent here directly.
                mLastError = mFido.init(mContext, mFidoConnectedHandler);
                if (mLastError != ResultType.SUCCESS) {
                    mFidoConnectedHandler.sendEmptyMessage(mLastError.ordinal());
                }

                Looper.loop();
            }
        });

        fidoSdkHandlerThread.start();
    }

    public void setJSEvaluator(IJSEvaluator jsEvalutor) {
        mJSEvaulator = jsEvalutor;
    }

    public void process(String p1, String p2, String p3) {
        new processAsync().execute(p1, p2, p3);
    }

    private static String toJsStringLiteral(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length() + 2);
        sb.append('\'');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || " ,:{}[]_-.".indexOf(c) >= 0) {
                sb.append(c);
            } else {
                sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            }
        }
        sb.append('\'');
        return sb.toString();
    }

    private class processAsync extends AsyncTask<Object, Void, String> {

        private String calbackFunction = null;

        @Override
        protected String doInBackground(Object... params) {

            // params[1] is the request JSON and params[2] the callback name, which is kept in a
            // field for onPostExecute.
            String agentApiRequestInJson = (String) params[1];
            calbackFunction = (String) params[2];

            // Update Origin's value
            Gson gson = JsonObjectAdapter.GsonBuilder().create();
            AgentAPI agentAPI;
            try {
                agentAPI = gson.fromJson(agentApiRequestInJson, AgentAPI.class);
            } catch (JsonParseException e) {
                return null;
            }
            // Gson gives null for empty input; this case and a parse error both yield a null
            // response.
            if (agentAPI == null) {
                return null;
            }
            agentAPI.Origin = mRequest.getOrigin();
            agentApiRequestInJson = gson.toJson(agentAPI);

            // Process the request through Fido
            String agentApiResponseInJson = mFido.processJson(agentApiRequestInJson);

            return agentApiResponseInJson;
        }

        @Override
        protected void onPostExecute(String agentApiResponseInJson) {
            if (mJSEvaulator != null && calbackFunction != null
                    && JS_FUNCTION_NAME.matcher(calbackFunction).matches()) {
                // For callback app.onDone and response {} this builds javascript:app.onDone('{}').
                String jsCode = "javascript:" + calbackFunction + "(" + toJsStringLiteral(agentApiResponseInJson) + ")";
                mJSEvaulator.evaluate(jsCode);
            }
            super.onPostExecute(agentApiResponseInJson);
        }
    }
}
