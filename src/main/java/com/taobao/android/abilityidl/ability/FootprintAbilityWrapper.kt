/*
 * Routes "requestFootprintList" to the wrapped footprint ability. Raw params are parsed into
 * RequestParams, and the list arrives later through a RequestCallback rather than as a return
 * value.
 */
package com.taobao.android.abilityidl.ability

import com.alibaba.ability.AbilityWrapper
import com.alibaba.ability.env.AppLifeCycleManager
import e1.AbilityError
import e1.AbilityResponse
import ko.FootprintAbility
import ko.RequestParams
import w0.AbilityCallback

public class FootprintAbilityWrapper(impl: FootprintAbility) : AbilityWrapper<FootprintAbility>(impl) {
  public override fun execute(
    api: String,
    context: AppLifeCycleManager,
    params: Map<String, Any?>,
    callback: AbilityCallback
  ): AbilityResponse? {
    when (api) {
      "requestFootprintList" -> {
        val requestParams = try {
          RequestParams(params)
        } catch(th: Throwable) {
          // If the constructor throws, the caller gets an invalid-params response carrying the
          // exception message.
          return AbilityError.Factory.paramsInvalid(th.message)
        }
        getAbilityImpl().requestFootprintList(context, requestParams, RequestCallback(callback))
      }
      
    }

    // Null is returned both for a started request and for an unknown api name.
    return null
  }
 
}
