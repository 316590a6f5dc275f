// Stand-in for the markdown SDK's image loader interface (imageloader.DrawableLoader): the app hands one to com.fluid.afm.a_2.init.
package imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;

import loadcallback.LoadCallback;

public interface DrawableLoader {
    void loadImage(Context context, String url, LoadCallback<Drawable> callback);

    Drawable loadImageSync(Context context, String url);

    Drawable loadImageSync(Context context, String url, int sizeWidth, int sizeHeight);

    void loadImage(Context context, String url, int sizeWidth, int sizeHeight, LoadCallback<Drawable> callback);
}
