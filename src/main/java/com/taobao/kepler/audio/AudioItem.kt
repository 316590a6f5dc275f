package com.taobao.kepler.audio

/**
 * One playable audio: its address, the object it was made from, and whether it has failed to play.
 */
class AudioItem(var url: String? = null, var data: Any? = null) {
    var canPlay: Boolean = true
}
