/*
 * Handles only the "get" api: execute wraps the raw params in AbilityParams and calls the abstract
 * get. Any other api answers with error 501, and any Throwable becomes error 500 carrying its
 * message, or an empty one.
 */
package ability

import com.alibaba.ability.Ability
import com.alibaba.ability.env.AbilityContext
import e1.AbilityError
import e1.AbilityResponse
import w0.AbilityCallback

abstract class AbstractAbility: Ability {
    abstract fun get(context: AbilityContext, params: AbilityParams, callback: AbilityCallback): AbilityResponse

    override fun execute(
        api: String,
        context: AbilityContext,
        params: Map<String, Any?>,
        callback: AbilityCallback
    ): AbilityResponse {
        return try {
            when(api) {
                "get" -> get(context, AbilityParams(params), callback)
                else -> AbilityError("501")
            }
        } catch (t: Throwable) {
            AbilityError("500", t.message ?: "")
        }
    }

}
