/*
 * Checks ImageLoader2.INSTANCE.display on file URIs that do not exist. When DisplayOptions carry a
 * placeholder, the ImageView has a drawable once the main looper idles; without options it has
 * none.
 */
package image;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImageLoader2Test {

    @Test
    public void displayShowsTheOptionsPlaceholderWhileLoading() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView withOptions = new ImageView(activity);
        DisplayOptions options = new DisplayOptions.Builder()
                .placeholder(android.R.drawable.ic_delete).build();
        ImageLoader2.INSTANCE.display("file:///nonexistent-a.png", options, withOptions);
        // Idling lets any work that display posted to the main looper run before the drawable is
        // read.
        ShadowLooper.idleMainLooper();
        assertNotNull(withOptions.getDrawable());

        ImageView plain = new ImageView(activity);
        // Uses the Uri overload, which takes no options.
        ImageLoader2.INSTANCE.display(Uri.parse("file:///nonexistent.png"), plain);
        ShadowLooper.idleMainLooper();
        assertNull(plain.getDrawable());
    }
}
