package callback;

/** Failure side shared by the music material callbacks; each sub-interface adds its own onSuccess. */
public interface MusicResultCallback {
    void onFail(String errorCode, String errorMessage);
}
