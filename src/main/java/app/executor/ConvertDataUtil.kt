package app.executor

import android.util.Log

/**
 * replaceSpanText matches lazily and without DOT_MATCHES_ALL, so a span whose text contains a
 * newline is left as is, and a nested span is cut at the first </span>.
 */
object ConvertDataUtil {
    /**
     * 替换 HTML 字符串中所有 <span ...>...</span> 内的内容为 replacement
     * @param htmlContent 原始 HTML 字符串
     * @param replacement 替换内容
     * @return 替换后的 HTML 字符串
     */
    fun replaceSpanText(htmlContent: String, replacement: String): String {
        // 正则匹配 <span ...>...</span> 标签
        val spanRegex: Regex = "<span[^>]*>(.*?)</span>".toRegex()
        // 替换 span 标签内的内容为 replacement
        return spanRegex.replace(htmlContent, { match: MatchResult ->
            // match.groups[1] 为 span 标签内的原始内容
            val originalSpanText = match.groups[1]?.value ?: ""
            // 仅替换 span 内文本部分，保留原始 span 标签结构（class/id 等属性不变）
            // 内容紧跟在开始标签的第一个 '>' 之后
            val start = match.value.indexOf('>') + 1
            // Because [^>]* cannot cross '>', the first '>' ends the opening tag. Example: <span
            // class="a">x</span> with "y" gives <span class="a">y</span>.
            match.value.replaceRange(start, start + originalSpanText.length, replacement)
        })
    }

    fun hexStringToByteArray(hexString: String?): ByteArray? {
        if (hexString == null) {
            return null
        }
        // An odd length returns an empty array rather than null. Non-hex characters throw
        // NumberFormatException.
        if (hexString.length % 2 != 0) {
            Log.e("ConvertDataUtil", "hexStringToByteArray: ")
            return ByteArray(0)
        }

        val bytes = ByteArray(hexString.length / 2)
        for (i in bytes.indices) {
            val index: Int = i * 2
            val byteStr: String = hexString.substring(index, index + 2)
            // Example: "0aff" gives [10, -1], since 0xff is 255 and toByte wraps it to -1. Letter
            // case does not matter.
            bytes[i] = byteStr.toInt(16).toByte()
        }
        return bytes
    }

}
