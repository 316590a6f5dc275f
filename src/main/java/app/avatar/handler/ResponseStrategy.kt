/*
 * Acts on the arguments object of one function call, picked by its responseType value.
 */
package app.avatar.handler

import com.alibaba.fastjson.JSONObject
import com.taobao.kepler2.avatar.player.AvatarPlayer

interface ResponseStrategy {
    fun handle(
        argumentsObj: JSONObject,
        traceId: String,
        miniTaskUuid: String,
        player: AvatarPlayer
    )
}
