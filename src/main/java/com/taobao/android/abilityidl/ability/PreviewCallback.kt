/*
 * Forwards image-preview events to an AbilityCallback. A close and a top-right tap each become a
 * JSON object tagged with the event name and go through finishCallback. Errors go to errorCallback
 * after the listener's default onError runs.
 */
package com.taobao.android.abilityidl.ability

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import e1.AbilityError
import e1.CallbackResult
import ko.CloseResult
import ko.PreviewListener
import ko.TopRightResult
import w0.AbilityCallback

public class PreviewCallback(
  private val callback: AbilityCallback,
) : PreviewListener {
  public override fun onClose(result: CloseResult) {
    // If the converted value is not a JSONObject, the safe cast sends null data under the tag.
    callback.finishCallback(CallbackResult(JSON.toJSON(result) as? JSONObject, "onClose"))
  }

  public override fun onError(result: AbilityError) {
    super.onError(result)
    callback.errorCallback(result)
  }

  public override fun onTapTopRight(result: TopRightResult) {
    callback.finishCallback(CallbackResult(JSON.toJSON(result) as? JSONObject, "onTapTopRight"))
  }
}
