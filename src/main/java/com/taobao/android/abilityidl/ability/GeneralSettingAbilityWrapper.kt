/*
 * Dispatches three setting calls to the wrapped ability. "get" and "unsetChangeListener" run
 * synchronously and return either the ability's error or a CallbackResult. "setChangeListener"
 * registers a ChangeListenerCallback and returns null, so later changes reach the caller through
 * the callback. Every branch parses the same GeneralSettingParams and turns a parse failure into
 * an invalid-params response.
 */
package com.taobao.android.abilityidl.ability

import com.alibaba.ability.AbilityWrapper
import com.alibaba.ability.env.AppLifeCycleManager
import com.alibaba.fastjson.JSONObject
import e1.AbilityError
import e1.AbilityResponse
import e1.CallbackResult
import ko.GeneralSettingAbility
import ko.GeneralSettingParams
import w0.AbilityCallback

public class GeneralSettingAbilityWrapper(impl: GeneralSettingAbility) :
    AbilityWrapper<GeneralSettingAbility>(impl) {
  public override fun execute(
    api: String,
    context: AppLifeCycleManager,
    params: Map<String, Any?>,
    callback: AbilityCallback
  ): AbilityResponse? {
    when (api) {
      "get" -> {
        val settingParams =
            try {
              GeneralSettingParams(params)
            } catch (th: Throwable) {
              return AbilityError.Factory.paramsInvalid(th.message)
            }
        val result = getAbilityImpl().get(context, settingParams)

        // A non-null error is returned in place of any data.
        result.error?.let {
          return it
        }
        // The data is nested under a single "result" key, and the key is present even when data is
        // null.
        return CallbackResult(JSONObject(mapOf("result" to result.data)))
      }
      "setChangeListener" -> {
        val settingParams =
            try {
              GeneralSettingParams(params)
            } catch (th: Throwable) {
              return AbilityError.Factory.paramsInvalid(th.message)
            }
        getAbilityImpl().setChangeListener(context, settingParams,
            ChangeListenerCallback(callback))
      }
      "unsetChangeListener" -> {
        val settingParams =
            try {
              GeneralSettingParams(params)
            } catch (th: Throwable) {
              return AbilityError.Factory.paramsInvalid(th.message)
            }

        val result = getAbilityImpl().unsetChangeListener(context, settingParams)

        result.error?.let {
          return it
        }
        // Success carries no payload.
        return CallbackResult()
      }
    }

    // Reached after setChangeListener and for any unknown api name.
    return null
  }
}
