/*
 * Holds a titled card that may carry a Fragment, a URL and JSON content.
 */
package app.card

import androidx.fragment.app.Fragment
import com.alibaba.fastjson.JSONObject

class ContentCard(
    val title: String,
    val fragment: Fragment?,
    val url: String?,
    val content: JSONObject?
)
