/*
 * Receives the list of messages that a cached-message load produced.
 */
package app.chat.storage

interface CacheLoadCallback {
    fun onLoadResult(result: List<MessageItem>)
}
