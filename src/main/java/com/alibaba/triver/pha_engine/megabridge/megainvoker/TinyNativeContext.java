package com.alibaba.triver.pha_engine.megabridge.megainvoker;

import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;

/**
 * A tiny-app native call: the call itself plus the bridge it came through ("megaAbility" or
 * "CheckJSAPIPermission") and, for a mega ability, the ability module it names.
 */
public class TinyNativeContext extends NativeCallContext {
    private final String apiBridge;
    private final String abilityModuleName;

    public TinyNativeContext(NativeCallContext call, String apiBridge, String abilityModuleName) {
        super(call);
        this.apiBridge = apiBridge;
        this.abilityModuleName = abilityModuleName;
    }

    public String getApiBridge() {
        return apiBridge;
    }

    public String getAbilityModuleName() {
        return abilityModuleName;
    }
}
