// Stand-in for the maker's authenticator SDK request (com.alipay.security.mobile.auth.message.AuthenticatorMessage):
// its type and the server's data.
package com.alipay.security.mobile.auth.message;

public class AuthenticatorMessage {
    private final int type;
    private final String data;

    public AuthenticatorMessage(int type, String data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
