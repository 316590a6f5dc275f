// Stand-in for the remote log SDK's command dispatcher (com.taobao.tao.log.CommandParser2): reads a command
// (JSON with "type", "code", "session" and "data") and hands it to the parser the app registered for its type
// through TLogInitializer.registerCommandParser; an unknown type or bad text is dropped.
package com.taobao.tao.log;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class CommandParser2 {
    public static boolean parseCommond(String command, String targetId, String channel) {
        try {
            JSONObject commandJson = JSON.parseObject(command);
            CommandParser parser = TLogInitializer.getCommandParser(commandJson.getString("type"));
            if (parser == null) {
                Log.d("CommandParser2", "no parser for " + commandJson.getString("type") + " from " + channel);
                return false;
            }
            return parser.parserCommand(commandJson.getString("session"), commandJson.getIntValue("code"), commandJson.getJSONObject("data"));
        } catch (Exception e) {
            return false;
        }
    }
}
