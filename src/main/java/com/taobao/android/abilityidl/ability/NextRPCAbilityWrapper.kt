/*
 * Routes an ability call, by its api name, to the matching AbilityImpl method. The raw params map
 * is first parsed into a typed params object, and a parse failure returns a paramsInvalid error
 * carrying the exception message. "request" wraps the callback in CallbackForwarder so that every
 * request event reaches it, while bind, unbind and cancel use CallbackAdapter.
 */
package com.taobao.android.abilityidl.ability

import com.alibaba.ability.BaseAbilityWrapper
import com.alibaba.ability.env.AppLifeCycleManager
import e1.AbilityError
import e1.AbilityResponse
import nextrpc.AbilityImpl
import nextrpc.BindParams
import nextrpc.CancelParams
import nextrpc.RequestParams
import mo.CallbackAdapter
import w0.AbilityCallback

class NextRPCAbilityWrapper(
    impl: AbilityImpl,
): BaseAbilityWrapper<AbilityImpl>(impl) {

    override fun execute(
        api: String,
        context: AppLifeCycleManager,
        params: Map<String, Any>,
        callback: AbilityCallback,
    ): AbilityResponse? {
        // Only parsing the parameters is guarded; failures of the call itself propagate.
        when (api) {
            "request" -> {
                // Catching Throwable turns any constructor failure into an immediate paramsInvalid
                // response, and the impl is never called.
                val requestParams = try {
                    RequestParams(params)
                } catch (t: Throwable) {
                    return AbilityError.Common.paramsInvalid(t.message)
                }
                abilityImpl.request(context, requestParams, CallbackForwarder(callback))
            }
            "bind" -> {
                val bindParams = try {
                    BindParams(params)
                } catch (t: Throwable) {
                    return AbilityError.Common.paramsInvalid(t.message)
                }
                abilityImpl.bind(context, bindParams, CallbackAdapter(callback))
            }
            "unbind" -> {
                val unbindParams = try {
                    // Unbind parses the same BindParams type as bind, so both accept the same
                    // parameter shape.
                    BindParams(params)
                } catch (t: Throwable) {
                    return AbilityError.Common.paramsInvalid(t.message)
                }
                abilityImpl.unbind(context, unbindParams, CallbackAdapter(callback))
            }
            "cancel" -> {
                val cancelParams = try {
                    CancelParams(params)
                } catch (t: Throwable) {
                    return AbilityError.Common.paramsInvalid(t.message)
                }
                abilityImpl.cancel(context, cancelParams, CallbackAdapter(callback))
            }
        }
        // Null is returned after a dispatched call and also for an api name that matches no
        // branch, so unknown names produce no error. Results arrive only through the callback.
        return null
    }

}
