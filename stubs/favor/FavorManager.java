// Stand-in for the mini-app kit's favourite manager: adds, removes and checks a mini-app favourite through the
// app's own favourite requests (app.favor.AddFavorRequest, RemoveFavorRequest, IsFavorRequest) and asks the
// name of the app's service account (ServiceAccountInfoRequest), all sent off the calling thread.
package favor;

import app.favor.AddFavorRequest;
import app.favor.IsFavorRequest;
import app.favor.RemoveFavorRequest;
import app.favor.ServiceAccountInfoRequest;
import app.request.RequestCallback;
import callback.FavorCallback;
import com.alibaba.triver.kit.favor.AddFavorOptParam;
import com.alibaba.triver.kit.favor.FavorOptParam;
import com.alibaba.triver.kit.favor.GetServiceAccountInfoParam;
import com.alibaba.triver.kit.favor.GetServiceAccountResult;
import com.alibaba.triver.kit.favor.RemoveFavorOptParam;
import wa.App2;

public class FavorManager {
    public static void addFavor(App2 app, String spm, final FavorCallback<Boolean> callback) {
        AddFavorOptParam param = new AddFavorOptParam(app.getAppId(), app.getStartParams());
        new AddFavorRequest(param, new RequestCallback<Boolean, Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, Boolean errorData) {
                callback.onFailure(errorCode, errorMsg);
            }
        }).executeAysnc();
    }

    public static void removeFavor(App2 app, final FavorCallback<Boolean> callback) {
        RemoveFavorOptParam param = new RemoveFavorOptParam(app.getAppId(), app.getStartParams());
        new RemoveFavorRequest(param, relay(callback)).executeAysnc();
    }

    public static void checkFavor(App2 app, final FavorCallback<Boolean> callback) {
        FavorOptParam param = new FavorOptParam(app.getAppId(), app.getStartParams());
        new IsFavorRequest(param, relay(callback)).executeAysnc();
    }

    // The service account's name, or null when the answer names none.
    public static void getNotifyInfo(App2 app, final FavorCallback<String> callback) {
        GetServiceAccountInfoParam param = new GetServiceAccountInfoParam(app.getAppId(), app.getStartParams());
        new ServiceAccountInfoRequest(param, new RequestCallback<GetServiceAccountResult, GetServiceAccountResult>() {
            @Override
            public void onSuccess(GetServiceAccountResult data) {
                callback.onSuccess(data != null ? data.name : null);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, GetServiceAccountResult errorData) {
                callback.onFailure(errorCode, errorMsg);
            }
        }).executeAysnc();
    }

    private static RequestCallback<Boolean, Boolean> relay(final FavorCallback<Boolean> callback) {
        return new RequestCallback<Boolean, Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, Boolean errorData) {
                callback.onFailure(errorCode, errorMsg);
            }
        };
    }
}
