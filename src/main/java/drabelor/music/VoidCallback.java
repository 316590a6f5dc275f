/*
 * Music result callback whose success carries no data.
 */
package drabelor.music;

import callback.MusicResultCallback;

public interface VoidCallback extends MusicResultCallback {
    void onSuccess();

    @Override
    void onFail(String errorCode, String errorMessage);
}
