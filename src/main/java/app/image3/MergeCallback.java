/*
 * Callback through which a merge operation hands back its resulting bitmap.
 */
package app.image3;

import android.graphics.Bitmap;

public interface MergeCallback {
  void onMerged(Bitmap bitmap);
}
