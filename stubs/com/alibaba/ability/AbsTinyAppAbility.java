// Stand-in for the mega-ability SDK's generated base of the TinyApp ability module: the module's
// apis, one method each, that an implementation fills in; execute names the api to run.
package com.alibaba.ability;

import com.alibaba.ability.env.AbilityContext;

import java.util.Map;

import e1.AbilityResponse;
import w0.AbilityCallback;

public abstract class AbsTinyAppAbility implements Ability {
    public abstract AbilityResponse uccBind(AbilityContext context, Map<String, ?> params, AbilityCallback callback);

    public abstract AbilityResponse uccUnbind(AbilityContext context, Map<String, ?> params, AbilityCallback callback);

    public abstract AbilityResponse uccTrustLogin(AbilityContext context, Map<String, ?> params, AbilityCallback callback);

    public abstract AbilityResponse arupUploadFile(AbilityContext context, Map<String, ?> params, AbilityCallback callback);

    public abstract AbilityResponse showNavigatorBar(AbilityContext context, Map<String, ?> params, AbilityCallback callback);

    public abstract AbilityResponse hideNavigatorBar(AbilityContext context, Map<String, ?> params, AbilityCallback callback);

    public abstract AbilityResponse tradePay(AbilityContext context, Map<String, ?> params, AbilityCallback callback);

    public abstract AbilityResponse getMiniAppTrackInfo(AbilityContext context, Map<String, ?> params, AbilityCallback callback);

    public abstract AbilityResponse pushWindow(AbilityContext context, Map<String, ?> params, AbilityCallback callback);

    public abstract AbilityResponse popWindow(AbilityContext context, Map<String, ?> params, AbilityCallback callback);
}
