// Stand-in for the mini-app kit's favourite manager: adds a mini-app to the user's favourites through the
// app's own favourite request (app.favor.AddFavorRequest), sent off the calling thread.
package favor;

import app.favor.AddFavorRequest;
import app.request.RequestCallback;
import callback.FavorCallback;
import com.alibaba.triver.kit.favor.AddFavorOptParam;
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
}
