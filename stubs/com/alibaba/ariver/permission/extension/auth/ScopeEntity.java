// Stand-in for the mini-app engine's permission scope row (com.alibaba.ariver.permission.extension.auth.ScopeEntity):
// a scope key, its display name, whether it is granted and whether the user changed it.
package com.alibaba.ariver.permission.extension.auth;

public class ScopeEntity {
    public String scope;
    public String name;
    public boolean status;
    public boolean isChanged;
}
