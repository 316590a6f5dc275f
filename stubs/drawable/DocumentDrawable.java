// Stand-in for the video SDK's document drawable (drawable.DocumentDrawable): a Drawable that renders
// a media document with the engine's renderer.
package drawable;

import android.graphics.drawable.Drawable;

public abstract class DocumentDrawable extends Drawable {
}
