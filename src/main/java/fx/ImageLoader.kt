/*
 * Loads a URL into an ImageView through the app's image loader, using the view's own context.
 */
package fx

import android.widget.ImageView
import com.taobao.kepler2.framework.image.ImageLoader as AppImageLoader

/**
 * KPChat 图片加载：交给应用的图片加载器。
 */
object ImageLoader {
    fun loadImage(view: ImageView, url: String?) {
        AppImageLoader.with(view.context).url(url).into(view)
    }
}
