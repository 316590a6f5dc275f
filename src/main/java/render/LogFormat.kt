package render

/** Short forms of ids and texts for the chat's render logs. */
object LogFormat {
    private const val PREVIEW_CHARS = 40

    fun id(id: String?): String = id ?: "-"

    fun preview(text: String?): String {
        if (text == null) return "len=0 text=null"
        val head = text.take(PREVIEW_CHARS).replace("\n", "\\n")
        return "len=${text.length} text=\"$head\""
    }
}
