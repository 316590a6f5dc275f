/*
 * Contract each message handler implements to render a payload on the player.
 */
package avatar.strategy

import com.taobao.kepler2.avatar.player.AvatarPlayer

/**
 * 消息分发器
 */
interface MessageStrategy {
    fun handle(traceId: String, message: Any?,player:AvatarPlayer)
}
