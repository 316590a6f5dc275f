// Stand-in for the next-RPC ability's request listener (obfuscated package nextrpc).
package nextrpc;

import e1.AbilityError;

public interface RequestListener {
    void onCreateRequest(RequestCreatedResult result);

    void onReceiveAttachedResponse(RequestEvent result);

    void onReceiveData(RequestEvent result);

    void onFailure(RequestEvent result);

    default void onError(AbilityError result) {
    }

    void onFinish(RequestFinishResult result);
}
