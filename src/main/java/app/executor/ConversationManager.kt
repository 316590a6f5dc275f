/*
 * Keeps one conversation ID in the private avatar_conversation preferences and creates it lazily.
 * getConversationId returns the stored value, or, when it is missing or empty, builds a new one
 * from the login user ID and a random UUID and stores it. saveConversationId can replace the
 * value, and later reads return the replacement.
 */
package app.executor

import android.content.Context
import android.content.SharedPreferences
import appinfo.AppConfig
import com.taobao.login4android.Login
import java.util.UUID

class ConversationManager {


    // Companion Object: 实现单例
    companion object {

        fun getConversationId(): String {
            var conversationId = getPreferences().getString("current_conversation_id", "")
            if (conversationId.isNullOrEmpty()) {
                conversationId = generateConversationId()
                saveConversationId(conversationId)
            }

            return conversationId
        }

        /**
         * 保存会话ID
         */
        fun saveConversationId(conversationId: String) {
            getPreferences().edit().apply {
                putString("current_conversation_id", conversationId)
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so a following getConversationId already sees the new ID.
                apply()
            }
        }

        /**
         * 生成新的会话ID
         */
        private fun generateConversationId(): String {
            return "conversationId_" + "android" + "_" + Login.getUserId() + "_" + UUID.randomUUID()
        }

        private fun getPreferences(): SharedPreferences {
            return AppConfig.getApplication().getSharedPreferences(
                "avatar_conversation",
                Context.MODE_PRIVATE
            )
        }
    }
}
