// Stand-in for the mega-ability SDK's AbilityEnv (com.alibaba.ability.env): the business and
// scene names an ability hub runs under, and the context it calls abilities in.
package com.alibaba.ability.env;

import java.lang.ref.WeakReference;

public class AbilityEnv {
    public final String businessID;
    public final String namespace;
    private WeakReference<?> contextRef;

    public AbilityEnv(String businessID, String namespace) {
        this.businessID = businessID;
        this.namespace = namespace;
    }

    public void setContextRef(WeakReference<?> contextRef) {
        this.contextRef = contextRef;
    }

    public WeakReference<?> getContextRef() {
        return contextRef;
    }
}
