/*
 * Routes three image-preview calls to the wrapped ability. "insert" and "remove" pass the caller's
 * callback inside a CallbackAdapter. "show" uses a PreviewCallback, so close and top-right-tap
 * events reach the caller as tagged results. Each branch parses its own params type and returns an
 * invalid-params response if parsing throws.
 */
package com.taobao.android.abilityidl.ability

import com.alibaba.ability.AbilityWrapper
import com.alibaba.ability.env.AppLifeCycleManager
import e1.AbilityError
import e1.AbilityResponse
import ko.ImagePreviewAbility
import ko.ImagePreviewShowParams
import ko.InsertParams
import ko.RemoveParams
import mo.CallbackAdapter
import w0.AbilityCallback

public class ImagePreviewAbilityWrapper(impl: ImagePreviewAbility) :
    AbilityWrapper<ImagePreviewAbility>(impl) {
  public override fun execute(
    api: String,
    context: AppLifeCycleManager,
    params: Map<String, Any?>,
    callback: AbilityCallback
  ): AbilityResponse? {
    when (api) {
      "insert" -> {
        val insertParams =
            try {
              InsertParams(params)
            } catch (th: Throwable) {
              return AbilityError.Factory.paramsInvalid(th.message)
            }
        getAbilityImpl().insert(context, insertParams, CallbackAdapter(callback))
      }
      "remove" -> {
        val removeParams =
            try {
              RemoveParams(params)
            } catch (th: Throwable) {
              return AbilityError.Factory.paramsInvalid(th.message)
            }
        getAbilityImpl().remove(context, removeParams, CallbackAdapter(callback))
      }
      "show" -> {
        val showParams =
            try {
              // Show takes ImagePreviewShowParams, not the ShowParams used by the global menu.
              ImagePreviewShowParams(params)
            } catch (th: Throwable) {
              return AbilityError.Factory.paramsInvalid(th.message)
            }
        getAbilityImpl().show(context, showParams, PreviewCallback(callback))
      }
    }

    // All three branches are asynchronous, so null is returned for them and for any unknown api
    // name.
    return null
  }
}
