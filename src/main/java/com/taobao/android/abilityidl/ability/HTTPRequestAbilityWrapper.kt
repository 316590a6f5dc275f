/*
 * Routes "send" to the wrapped HTTP request ability. Raw params are parsed into SendParams, and
 * the outcome reaches the caller later through a SendCallback.
 */
package com.taobao.android.abilityidl.ability

import com.alibaba.ability.AbilityWrapper
import com.alibaba.ability.env.AppLifeCycleManager
import e1.AbilityError
import e1.AbilityResponse
import ko.HttpRequestAbility
import ko.SendParams
import w0.AbilityCallback

public class HTTPRequestAbilityWrapper(impl: HttpRequestAbility) : AbilityWrapper<HttpRequestAbility>(impl) {
  public override fun execute(
    api: String,
    context: AppLifeCycleManager,
    params: Map<String, Any?>,
    callback: AbilityCallback
  ): AbilityResponse? {
    when (api) {
      "send" -> {
        val sendParams = try {
          SendParams(params)
        } catch(th: Throwable) {
          // If the constructor throws, the caller gets an invalid-params response carrying the
          // exception message.
          return AbilityError.Factory.paramsInvalid(th.message)
        }
        getAbilityImpl().send(context, sendParams, SendCallback(callback))
      }
      
    }

    // Null is returned both for a started send and for an unknown api name.
    return null
  }
 
}
