/*
 * Callback for loading material: a failure carries a code and message, and success carries no
 * data.
 */
package material;

import callback.MusicResultCallback;

public interface MaterialLoadListener extends MusicResultCallback {

  @Override
  void onFail(String code, String msg);

  void onSuccess();
}
