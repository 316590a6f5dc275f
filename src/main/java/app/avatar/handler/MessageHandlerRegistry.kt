/*
 * Maps the message types "text" and "command" to shared handler instances; any other type gives
 * null.
 */
package app.avatar.handler

object MessageHandlerRegistry {
    private val handlers = mapOf(
        "text" to TextMessageHandler(),
        "command" to CommandMessageHandler()
    )

    fun getHandler(messageType: String): MessageHandler? {
        return handlers[messageType]
    }
}
