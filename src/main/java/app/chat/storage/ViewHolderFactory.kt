package app.chat.storage

import android.view.View
import com.taobao.kepler2.avatar.chat.CustomViewHolder

/**
 * createViewHolder receives an item view already created for layoutId.
 */
interface ViewHolderFactory<Holder : CustomViewHolder> {
    fun getLayoutId(): Int
    fun createViewHolder(itemView: View): Holder
}
