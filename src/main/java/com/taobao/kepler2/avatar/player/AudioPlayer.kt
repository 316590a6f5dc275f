package com.taobao.kepler2.avatar.player

import com.taobao.kepler2.avatar.chat.AvatarMessageAdapter
import java.util.concurrent.ConcurrentHashMap

/**
 * The avatar's answer player. The socket asks for no speech (needTts is false), so what it plays
 * is the streamed text: each chunk is joined to the text of its trace, and the whole text so far
 * goes to the chat list.
 */
class AudioPlayer {
    var avatarMessageAdapter: AvatarMessageAdapter? = null
        private set

    private val texts = ConcurrentHashMap<String, StringBuilder>()

    fun updateAvatarMessageAdapter(avatarMessageAdapter: AvatarMessageAdapter) {
        this.avatarMessageAdapter = avatarMessageAdapter
    }

    /**
     * Joins one chunk to its trace's text and returns the text so far.
     */
    fun writeTextData(traceId: String, text: String): String {
        val all = texts.getOrPut(traceId) { StringBuilder() }
        synchronized(all) {
            all.append(text)
            return all.toString()
        }
    }

    // With no speech there is no audio track to start, hold or resume.
    fun start() {}

    fun onPause() {}

    fun onResume() {}

    fun quitAudioTrack() {
        texts.clear()
        avatarMessageAdapter = null
    }
}
