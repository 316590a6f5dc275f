// Stand-in for the image SDK's network loader callback (obfuscated package lib.common.android.pissarro.adaptive.network).
package lib.common.android.pissarro.adaptive.network;

public interface NetworkCallback {
    void onSuccess(NetworkResponse response);

    void onError(NetworkResponse response);
}
