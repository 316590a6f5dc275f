/*
 * Routes the "open" call to the wrapped file picker. Raw params are parsed into OpenParams, and
 * the picker's later events reach the caller through an OpenCallback.
 */
package com.taobao.android.abilityidl.ability

import com.alibaba.ability.AbilityWrapper
import com.alibaba.ability.env.AppLifeCycleManager
import e1.AbilityError
import e1.AbilityResponse
import ko.FilePickerAbility
import ko.OpenParams
import w0.AbilityCallback

public class FilePickerAbilityWrapper(impl: FilePickerAbility) : AbilityWrapper<FilePickerAbility>(impl) {
  public override fun execute(
    api: String,
    context: AppLifeCycleManager,
    params: Map<String, Any?>,
    callback: AbilityCallback
  ): AbilityResponse? {
    when (api) {
      "open" -> {
        val openParams = try {
          OpenParams(params)
        } catch(th: Throwable) {
          // If the constructor throws, the caller gets an invalid-params response carrying the
          // exception message.
          return AbilityError.Factory.paramsInvalid(th.message)
        }
        getAbilityImpl().open(context, openParams, OpenCallback(callback))
      }
      
    }

    // Null is returned both for a started open and for an unknown api name.
    return null
  }
 
}
