/*
 * Lets each list item type supply its view holder, view type and layout id. The two extensions
 * only forward to the getters so callers can read them as properties.
 */
package operation

import android.view.View
import androidx.annotation.LayoutRes
import com.taobao.kepler2.ui.main.operation.CustomViewHolder
import app.operation.item.BaseItemData

interface ItemViewFactory<out T: BaseItemData> {
    fun createViewHolder(parent: View): CustomViewHolder<@UnsafeVariance T>
    fun getViewType(): Int
    @LayoutRes
    fun getLayoutId(): Int
}

val ItemViewFactory<*>.viewType: Int get() = getViewType()
val ItemViewFactory<*>.layoutId: Int get() = getLayoutId()
