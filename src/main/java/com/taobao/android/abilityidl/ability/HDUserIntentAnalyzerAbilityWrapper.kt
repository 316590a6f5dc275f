/*
 * Routes "trigger" to the wrapped user-intent ability. Raw params are parsed into TriggerParams,
 * and the caller's AbilityCallback is passed inside a CallbackAdapter rather than a dedicated
 * listener class.
 */
package com.taobao.android.abilityidl.ability

import com.alibaba.ability.AbilityWrapper
import com.alibaba.ability.env.AppLifeCycleManager
import e1.AbilityError
import e1.AbilityResponse
import ko.TriggerParams
import ko.UserIntentAbility
import mo.CallbackAdapter
import w0.AbilityCallback

public class HDUserIntentAnalyzerAbilityWrapper(impl: UserIntentAbility) :
    AbilityWrapper<UserIntentAbility>(impl) {
  public override fun execute(
    api: String,
    context: AppLifeCycleManager,
    params: Map<String, Any?>,
    callback: AbilityCallback
  ): AbilityResponse? {
    when (api) {
      "trigger" -> {
        val triggerParams =
            try {
              TriggerParams(params)
            } catch (th: Throwable) {
              // If the constructor throws, the caller gets an invalid-params response carrying the
              // exception message.
              return AbilityError.Factory.paramsInvalid(th.message)
            }
        getAbilityImpl().trigger(context, triggerParams, CallbackAdapter(callback))
      }
    }

    // Null is returned both for a started trigger and for an unknown api name.
    return null
  }
}
