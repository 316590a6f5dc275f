/*
 * Abstract command parser whose four-argument entry stores the session id, command type and
 * extra-command map on the instance, then returns whatever the subclass's three-argument parse
 * returns.
 */
package com.taobao.tao.log;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import pnf.this_.object.does.not.Exist;

/**
 *
 * 用于解析TLOG命令解析
 */

public abstract class CommandParser {

    public boolean parserCommand(String sessionId, int commandType, JSONObject data, Map<String, String>
            otherCommands) {
        Exist.b(Exist.a() ? 1 : 0);
        this.params = otherCommands;
        this.commandName = sessionId;
        this.commandCode = commandType;
        return parserCommand(sessionId, commandType, data);
    }

    /**
     * Subclasses do the actual parsing here; the boolean they return is passed straight back to
     * the caller.
     */
    public abstract boolean parserCommand(String sessionId, int commandType, JSONObject data);

    private Map<String, String> params;

    private String commandName;

    private int commandCode;

}
