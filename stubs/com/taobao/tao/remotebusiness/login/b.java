// Stand-in for the mtop business layer's login context (com.taobao.tao.remotebusiness.login, obfuscated b):
// the signed-in user's id, nick, session id and ecode.
package com.taobao.tao.remotebusiness.login;

public class b {
    public String userId;
    public String nickname;
    public String sid;
    public String ecode;
}
