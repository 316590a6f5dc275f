/*
 * Routes "show" to the wrapped global menu. Raw params are parsed into ShowParams, and the menu's
 * outcome reaches the caller later through a ShowCallback.
 */
package com.taobao.android.abilityidl.ability

import com.alibaba.ability.AbilityWrapper
import com.alibaba.ability.env.AppLifeCycleManager
import e1.AbilityError
import e1.AbilityResponse
import ko.GlobalMenuAbility
import ko.ShowParams
import w0.AbilityCallback

public class GlobalMenuAbilityWrapper(impl: GlobalMenuAbility) : AbilityWrapper<GlobalMenuAbility>(impl) {
  public override fun execute(
    api: String,
    context: AppLifeCycleManager,
    params: Map<String, Any?>,
    callback: AbilityCallback
  ): AbilityResponse? {
    when (api) {
      "show" -> {
        val showParams = try {
          ShowParams(params)
        } catch(th: Throwable) {
          // If the constructor throws, the caller gets an invalid-params response carrying the
          // exception message.
          return AbilityError.Factory.paramsInvalid(th.message)
        }
        getAbilityImpl().show(context, showParams, ShowCallback(callback))
      }
      
    }

    // Null is returned both for a started show and for an unknown api name.
    return null
  }
 
}
