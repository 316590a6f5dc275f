package com.alibaba.triver.extensions.adapter;

/**
 * One requested scope of the auth dialog, parsed from its JSON text: the scope name, the text
 * shown for it and the scene description.
 */
public class AuthScopeEntity {
    public String scopeName;
    public String authText;
    public String authSceneDesc;
}
