/*
 * JS bridge plugin that turns page calls into messages on one shared static Handler, so the
 * hosting screen can change its title, events, home state and close button. register adds the
 * plugin to the plugin manager under its simple class name, and a screen installs its Handler with
 * registerHandler and clears it with removeHandler. execute hands every call to send, which posts
 * a Message carrying the action code in arg1 and a string in obj.
 */
package com.taobao.kepler2.jsbridge.wantang;

import android.os.Handler;
import android.os.Message;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVPluginManager;
import android.taobao.windvane.standardmodal.WVStandardEventCenter;
import android.taobao.windvane.webview.IWVWebView;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.taobao.kepler2.common.util.Logger;

import java.util.Map;

public class WantangMVPlugin extends WVApiPlugin {

    /**
     * Action codes placed in Message.arg1, so the handler can tell the five message kinds apart.
     */
    public static final int UPDATE_TITLE = 1;

    public static final int ADD_EVENT = 2;

    public static final int REMOVE_EVENT = 3;

    public static final int IS_HOME = 4;

    public static final int IS_SHOW_CLOSE = 5;

    /**
     * Shared by every plugin instance; only the last registered handler gets messages, and while
     * it is null actions are accepted but dropped.
     */
    public static Handler staticHandler;

    /**
     * Parses params as a JSON object of string values and returns the entry for paramKey, or null
     * when the key is absent; a parse failure throws, and send catches it.
     */
    private static String getParams(String paramKey, String params){
        Map<String, String> paramMap = JSON.parseObject(params, new TypeReference<Map<String, String>>() {});
        if(paramMap != null && paramMap.containsKey(paramKey)){
            return paramMap.get(paramKey);
        }else{
            return null;
        }
    }

    /**
     * Posts a named event and its data to the page's JS through the standard event center; a null
     * web view is ignored.
     */
    public static void postEvent(IWVWebView webView,String eventName,String data){
        if(webView != null){
            WVStandardEventCenter.postNotificationToJS(webView,eventName,data);
        }
    }

    /**
     * Always returns true; success is reported even for unknown actions or a missing handler, and
     * error is reported only when an exception is thrown.
     */
    private boolean send(String action, String data, WVCallBackContext callBackContext) {
        Logger.d("WantangMVPlugin",action + ":" + data);
        try {
            if (staticHandler != null) {
                if ("setTitle".equals(action)) { //"{\"title\":\"这里标题\"}"
                    String title = getParams("title",data);
                    // A missing or empty title sends nothing but still reports success.
                    if(!TextUtils.isEmpty(title)){
                        Message msg = Message.obtain();
                        msg.obj = title;
                        msg.arg1 = UPDATE_TITLE;
                        staticHandler.sendMessage(msg);
                    }
                } else if("addEvent".equals(action)){
                    // addEvent and removeEvent pass the raw data string on unparsed.
                    Message msg = Message.obtain();
                    msg.obj = data;
                    msg.arg1 = ADD_EVENT;
                    staticHandler.sendMessage(msg);
                } else if("removeEvent".equals(action)){
                    Message msg = Message.obtain();
                    msg.obj = data;
                    msg.arg1 = REMOVE_EVENT;
                    staticHandler.sendMessage(msg);
                } else if("isHome".equals(action)) { //"{\"isHome\":\"是否为首页\"}"
                    String isHome = getParams("isHome",data);
                    if(!TextUtils.isEmpty(isHome)){
                        Message msg = Message.obtain();
                        msg.obj = isHome;
                        msg.arg1 = IS_HOME;
                        staticHandler.sendMessage(msg);
                    }
                } else if("showClose".equals(action)) {
                    // showClose reads its value from the isShow key.
                    String isShowClose = getParams("isShow",data);
                    if(!TextUtils.isEmpty(isShowClose)){
                        Message msg = Message.obtain();
                        msg.obj = isShowClose;
                        msg.arg1 = IS_SHOW_CLOSE;
                        staticHandler.sendMessage(msg);
                    }
                }
            }
            callBackContext.success();
        }catch (Exception e){
            callBackContext.error();
            e.printStackTrace();
        }
        return true;
    }

    public static void register() {
        WVPluginManager.registerPlugin(WantangMVPlugin.class.getSimpleName(), WantangMVPlugin.class);
    }

    public static void registerHandler(Handler handler) {
        staticHandler = handler;
    }

    public static void removeHandler() {
        staticHandler = null;
    }

    @Override
    public boolean execute(String action, String data, WVCallBackContext callBackContext) {
        return send(action, data, callBackContext);

    }

}
