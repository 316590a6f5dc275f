/*
 * Turns an action description held in JSON into an array of ActionItem entries, each tagged with a
 * Type. It also keeps side values found next to that description: delay time, network error code,
 * returnData params and call arguments. parseAction reads the object (or its nested "action"
 * object), splits the "name" string on semicolons and classifies each segment, mostly by prefix
 * against the loc: constants. Segments written as calls fall through to parseType, which also
 * fills the actionParams field that several branches copy onto the current item. Results stay in
 * instance fields and are read through the getters after parsing.
 */
package com.alipay.android.app.flybird.ui.event;

import android.text.TextUtils;

import com.alipay.android.app.json.JSONObject;
import app.log.Logger;

public class FlybirdActionType {
    public static final String ACTION_STRING_NONE = "loc:none";

    public static final String ACTION_STRING_BACK = "loc:back";

    public static final String ACTION_STRING_BNCB = "loc:bncb";

    public static final String ACTION_STRING_BNVB = "loc:bnvb";

    public static final String ACTION_STRING_OPRENURL = "loc:openurl";

    public static final String ACTION_STRING_DISMISS = "loc:dismiss";

    public static final String ACTION_STRING_EXIT = "loc:exit";

    public static final String ACTION_STRING_RETURNDATA = "loc:returnData";

    public static final String ACTION_STRING_OPERATION = "loc:operation";

    public static final String ACTION_STRING_SCAN = "loc:scan";

    public static final String ACTION_STRING_WAPPAY = "loc:wappay";

    public static final String ACTION_STRING_SCANCARD = "loc:scancard";
    public static final String ACTION_STRING_READSMS = "loc:readsms";
    public static final String ACTION_STRING_AUTH = "loc:auth";

    public static final String ACTION_STRING_OPENWEB = "loc:openweb";

    public static final String ACTION_STRING_SCANFACE = "loc:scanface";
    public static final String ACTION_STRING_SHOWTPL = "loc:showTpl";
    public static final String ACTION_STRING_READPHONENUM = "loc:readPhoneNum";
    public static final String ACTION_STRING_RELOAD = "loc:reload";
    public static final String ACTION_STRING_SHARE = "loc:share";
    public static final String ACTION_STRING_DESTROY = "loc:destroy";
    public static final String ACTION_STRING_ALIPAY = "loc:alipay";
    public static final String ACTION_STRING_PAY_NETWORK_ERROR = "loc:paynetworkerror";
    public static final String ACTION_STRING_SETRESULT = "loc:setResult";
    public static final String ACTION_STRING_FULLPAY = "loc:fullpay";

    /**
     * Each constant has a fixed action word and a mutable params array; since an enum constant is
     * a single instance, params set on it (as parseType does) are seen by every holder of that
     * constant until the next set.
     */
    public static enum Type {
        Submit("submit"),
        None("none"),
        Redo("redo"),
        Back("back"),
        Bncb("bncb"),
        Bnvb("bnvb"),
        OpenUrl("openurl"),
        Dismiss("dismiss"),
        Exit("exit"),
        ReturnData("returndata"),
        Scan("scan"),
        Auth("auth"),
        ScanCard("scancard"),
        ReadSms("readsms"),
        OpenWeb("openweb"),
        WapPay("wappay"),
        ShowTpl("showtpl"),
        ScanFace("scanface"),
        ReadPhoneNum("readphonenum"),
        ReLoad("reload"),
        Share("share"),
        Destroy("destroy"),
        Operation("operation"),
        Alipay("alipay"),
        PayNetworkError("paynetworkerror"),
        SetResult("setResult");

        private Type(String action) {
            this.action = action;
        }

        private String action;

        public String getmAction() {
            return this.action;
        }

        private String[] params;

        public String[] getParams() {
            return params;
        }

        public void setParams(String[] params) {
            this.params = params;
        }
    }

    /**
     * A non-static inner class, so creating one needs an enclosing FlybirdActionType instance;
     * parseAction builds each item and then reassigns the public mType.
     */
    public class ActionItem {
        public ActionItem(Type type) {
            this.mType = type;
        }

        public Type mType = null;
        private String action;

        public String getmAction() {
            return this.action;
        }

        private String[] params;

        public String[] getParams() {
            return params;
        }

        public void setParams(String[] params) {
            this.params = params;
        }
    }

    /**
     * Set by the Type constructor or replaced by parseAction when the input has a "name" key;
     * stays null after the no-argument constructor until then.
     */
    private ActionItem current[];

    public ActionItem[] getCurrent() {
        return current;
    }

    private String actionData;

    public String getActionData() {
        return actionData;
    }

    public void setActionData(String actionData) {
        this.actionData = actionData;
    }

    public Object getSourceJson() {
        return null;
    }

    /**
     * 是否为ajax跳转
     */
    private boolean ajax = false;

    private int logFieldEndCode;

    public int getmLogFieldEndCode() {
        return logFieldEndCode;
    }

    public void setmLogFieldEndCode(int logFieldEndCode) {
        this.logFieldEndCode = logFieldEndCode;
    }

    /** JSON来自本地。*/
    private boolean fromLocalEvent = false;

    public boolean ismIsFromLocalEvent() {
        return fromLocalEvent;
    }

    public void setmIsFromLocalEvent(boolean mIsFromLocalEvent) {
        fromLocalEvent = mIsFromLocalEvent;
    }

    /** 延时跳转的时间 */
    private int delayTime;

    /** loc:returnData 的参数 */
    private String params;

    public int getDelayTime() {
        return delayTime;
    }

    public String getParams() {
        return params;
    }

    /**
     * Arguments from the most recent parseType call whose parentheses held text; empty or absent
     * parentheses leave it unchanged, so it may still hold an earlier segment's values.
     */
    private String[] actionParams;

    public void setIsAjax(boolean isAjax) {
        ajax = isAjax;
    }

    public boolean isAjax() {
        return ajax;
    }

    public String[] getActionParams() {
        return actionParams;
    }

    private String netErrorCode;

    public FlybirdActionType(){}

    /**
     * Builds a one-item list directly; the item takes whatever params the Type constant holds at
     * that moment, possibly set by an earlier parseType call.
     */
    public FlybirdActionType(Type type) {
        current = new ActionItem[1];
        current[0] = new ActionItem(type);
        current[0].setParams(type.getParams());
    }

    public String getNetErrorCode() {
        return netErrorCode;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    /**
     * 解析json里面的处理任务
     *
     * @param json
     */
    public ActionItem[] parseAction(JSONObject json) {
        // Null input returns null and leaves every field, including current, as it was.
        if (json == null) {
            return null;
        }

        // The whole input is kept as text, even when only its nested "action" object is parsed
        // below.
        actionData = json.toString();

        // Accepts both {"action": {...}} and the keys at the top level; an "action" value that is
        // not an object also falls back to the top level.
        JSONObject actionJson = json.optJSONObject("action");//普通流程中使用的action
        if (actionJson == null) {
            actionJson = json;
        }

        if (actionJson != null) {
            Logger.record(4, "phonecashiermsp#flybird", "FlybirdActionType.parseAction", actionJson.toJSONString());
        }

        if (actionJson == null) {
            return null;
        }

        // Absent keys leave the previous values in place, so an instance reused across parses
        // keeps delay and error code from before.
        if (actionJson.has("time")) {
            this.delayTime = actionJson.optInt("time");
        }

        if (actionJson.has("neec")) {
            this.netErrorCode = actionJson.optString("neec");
        }

        // Without "name" the method returns null after updating only actionData, delayTime and
        // netErrorCode. Since split drops trailing empty strings, "loc:back;loc:exit;" yields two
        // segments, while "" yields one empty segment that ends as Submit.
        if (actionJson.has("name")) {
            String[] actionString = actionJson.optString("name").split(";");

            if (actionString != null) {
                current = new ActionItem[actionString.length];
                for (int i = 0, size = actionString.length; i < size; i++) {
                    // Exit is a placeholder; every branch below sets mType.
                    current[i] = new ActionItem(Type.Exit);

                    // Exit and back must match exactly; the other loc: names match by prefix, so
                    // text such as call arguments may follow them.
                    if (ACTION_STRING_EXIT.equals(actionString[i])) {
                        current[i].mType = Type.Exit;
                    } else if (ACTION_STRING_BACK.equals(actionString[i])) {
                        current[i].mType = Type.Back;
                    } else if (actionString[i] != null
                        && actionString[i].startsWith(ACTION_STRING_BNCB)) {
                        //info 解析界面跳转的类型
                        parseType(actionString[i]);
                        current[i].mType = Type.Bncb;
                        // Bncb, ShowTpl and OpenUrl are the branches that copy actionParams onto
                        // the item; OpenWeb, WapPay, Share and SetResult also call parseType but
                        // leave the arguments only in actionParams.
                        current[i].setParams(actionParams);
                    } else if (actionString[i] != null
                        && actionString[i].startsWith(ACTION_STRING_BNVB)) {
                        current[i].mType = Type.Bnvb;
                    } else if (actionString[i] != null
                        && actionString[i].startsWith(ACTION_STRING_RELOAD)) {
                        current[i].mType = Type.ReLoad;
                    } else if (actionString[i] != null
                        && actionString[i].startsWith(ACTION_STRING_SHOWTPL)) {
                        parseType(actionString[i]);
                        current[i].mType = Type.ShowTpl;
                        current[i].setParams(actionParams);
                    } else if (actionString[i] != null
                        && actionString[i].startsWith(ACTION_STRING_OPRENURL)) {
                        parseType(actionString[i]);
                        current[i].mType = Type.OpenUrl;
                        current[i].setParams(actionParams);
                    } else if (actionString[i] != null
                        && actionString[i].startsWith(ACTION_STRING_DISMISS)) {
                        current[i].mType = Type.Dismiss;
                    } else if (actionString[i] != null
                        && actionString[i].startsWith(ACTION_STRING_RETURNDATA)) {
                        // The returnData argument comes from the JSON "params" key, not from the
                        // segment text.
                        if (actionJson.has("params")) {
                            params = actionJson.getString("params");
                        }
                        current[i].mType = Type.ReturnData;
                    } else if (actionString[i] != null
                        && actionString[i].startsWith(ACTION_STRING_SCANCARD)) {
                        current[i].mType = Type.ScanCard;
                    } else if (actionString[i] != null
                        && actionString[i].startsWith(ACTION_STRING_READSMS)) {
                        current[i].mType = Type.ReadSms;
                    } else if (actionString[i] != null
                        && actionString[i].startsWith(ACTION_STRING_OPENWEB)) {
                        parseType(actionString[i]);
                        current[i].mType = Type.OpenWeb;
                    } else if (actionString[i] != null
                        && actionString[i].startsWith(ACTION_STRING_WAPPAY)) {
                        parseType(actionString[i]);
                        current[i].mType = Type.WapPay;
                    } else if (actionString[i] != null
                        && actionString[i].startsWith(ACTION_STRING_SCANFACE)) {
                        current[i].mType = Type.ScanFace;
                    } else if (actionString[i] != null
                        && actionString[i].startsWith(ACTION_STRING_NONE)) {
                        current[i].mType = Type.None;
                    } else if (actionString[i] != null
                        && actionString[i].startsWith(ACTION_STRING_SHARE)) {
                        parseType(actionString[i]);
                        current[i].mType = Type.Share;
                    } else if (actionString[i] != null
                        && actionString[i].startsWith(ACTION_STRING_DESTROY)) {
                        current[i].mType = Type.Destroy;
                    } else if (actionString[i] != null
                        && actionString[i].startsWith(ACTION_STRING_READPHONENUM)) {
                        current[i].mType = Type.ReadPhoneNum;
                    } else if (actionString[i] != null
                        && actionString[i].startsWith(ACTION_STRING_PAY_NETWORK_ERROR)) {
                        current[i].mType = Type.PayNetworkError;
                    } else if (actionString[i] != null
                        && actionString[i].startsWith(ACTION_STRING_ALIPAY)) {
                        current[i].mType = Type.Alipay;
                    } else if (actionString[i] != null
                        && actionString[i].startsWith(ACTION_STRING_SETRESULT)) {
                        parseType(actionString[i]);
                        current[i].mType = Type.SetResult;
                    } else if (actionString[i].indexOf("(") == -1 || actionString[i].indexOf(")") == -1) {
                        // With an "act" key, a top-level "name" that is itself an object supplies
                        // the name to test; it reads json rather than actionJson. Only "loc:exit"
                        // is checked after the swap; other names go on to the loc test below.
                        if (actionJson.has("act")) {
                            Object nameJson = json.opt("name");
                            if (nameJson instanceof JSONObject) {
                                actionString[i] = ((JSONObject) nameJson).optString("name");
                            }
                            if (ACTION_STRING_EXIT.equals(actionString[i])) {
                                current[i].mType = Type.Exit;
                                continue;
                            }
                        }

                        if (actionString[i].contains("loc")) {
                            current[i].mType = Type.None;
                        } else {
                            current[i].mType = Type.Submit;
                        }
                    } else {
                        // Segments with both parentheses get Operation, Scan or Auth for those
                        // loc: names and Submit otherwise; their arguments land on the Type
                        // constant and in actionParams, not on the item.
                        current[i].mType = parseType(actionString[i]);
                    }
                }
                return current;
            }
        }
        return null;
    }

    /**
     * 是否为延时等待操作
     */
    public boolean isDelayEventType() {
        // Auth is produced only by parseType, so the name must be written as a call, e.g.
        // loc:auth(...).
        return current != null && current.length == 1 && current[0].mType == Type.Auth;
    }

    /**
     * Splits a call-style segment "name(args)" into its name and quoted arguments and maps the
     * name to a Type.
     */
    private Type parseType(String name) {
        Type actionType = Type.Submit;
        // Without "(" the result is Submit, and neither actionParams nor any constant's params
        // change.
        if (name.indexOf("(") == -1) {
            return actionType;
        }
        //info loc:opensgims5
        String actionName = name.substring(0, name.indexOf("("));
        //info 'opensgims5',1,2
        CharSequence params = name.subSequence(name.indexOf("(") + 1, name.length() - 1);

        // The argument text runs from just after the first "(" to just before the last character,
        // taken to be ")". Example: "loc:operation('a',1)" gives the name "loc:operation" and the
        // text "'a',1".
        if (!TextUtils.isEmpty(params)) {
            //info ['opensgims5',1,2]
            String paramsArr[] = params.toString().split(",");
            // The array has one slot per comma-separated piece; only pieces containing a quote are
            // stored, with all quotes removed, so the example gives ["a", null]. Commas inside
            // quotes still split.
            actionParams = new String[paramsArr.length];
            for (int i = 0; i < paramsArr.length; i++) {
                String param = paramsArr[i];
                if (param.indexOf("'") != -1) {
                    actionParams[i] = param.replaceAll("'", "");
                }
            }
        }
        // Exact matches on the name before "("; any other name keeps Submit.
        if (ACTION_STRING_OPERATION.equals(actionName)) {
            actionType = Type.Operation;
        }

        if (ACTION_STRING_SCAN.equals(actionName)) {
            actionType = Type.Scan;
        }

        if (ACTION_STRING_AUTH.equals(actionName)) {
            actionType = Type.Auth;
        }

        // Writes onto the shared constant, so e.g. Type.Submit.getParams() afterwards returns this
        // call's arguments.
        actionType.setParams(actionParams);
        return actionType;
    }
}
