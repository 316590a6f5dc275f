/*
 * Builds cold Singles over MaterialMtopBusiness requests. Nothing is sent until subscription, and
 * each subscription sends its own request. Both calls use the same API prefix and version 1.0.
 * They send the service's business line and scene through an inner Params object with caching off.
 * The business callback completes the emitter with the parsed answer, or with an error built from
 * the failure code and message.
 */
package materialapi;

import android.content.Context;

import com.taobao.taopai.material.request.base.BaseRequestParams;
import com.taobao.taopai.material.request.base.MaterialMtopBusiness;
import com.taobao.taopai2.material.business.materialcategory.CategoryInfo;
import com.taobao.taopai2.material.business.materiallist.MaterialListResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

/**
 * The material server for one business line and scene: the categories of a template and the
 * materials of one category. Each call sends one mtop request when the Single is subscribed; a
 * failure reaches the subscriber as an error.
 */
public class MaterialService {
    private static final String API_PREFIX = "mtop.alibaba.tspeditor.videomaterial.";
    private static final String VERSION = "1.0";

    /** The "data" object of a category answer. */
    public static class CategoryList {
        /**
         * May be null in an answer; getMaterialCategories turns that into an empty list.
         */
        public List<CategoryInfo> module;
    }

    private final String bizLine;
    private final String bizScene;

    private MaterialService(String bizLine, String bizScene) {
        this.bizLine = bizLine;
        this.bizScene = bizScene;
    }

    /**
     * Each call returns a new service holding only the given line and scene.
     */
    public static MaterialService newInstance(Context context, String bizLine, String bizScene) {
        return new MaterialService(bizLine, bizScene);
    }

    public Single<List<CategoryInfo>> getMaterialCategories(long templateId, int materialType) {
        return Single.create(emitter -> {
            Map<String, Object> data = new HashMap<>();
            data.put("templateId", templateId);
            data.put("materialType", materialType);
            // Passes a null client version, so Params leaves clientVersion as BaseRequestParams
            // sets it.
            new MaterialMtopBusiness<>(new Params(null), failTo(emitter), API_PREFIX + "category", VERSION, data,
                    CategoryList.class,
                    list -> emitter.onSuccess(list.module == null ? new ArrayList<>() : list.module)).execute();
        });
    }

    public Single<MaterialListResponse> getMaterialList(long templateId, String categoryId, int page, int pageSize,
                                                        int clientVersion, String keyword) {
        return Single.create(emitter -> {
            Map<String, Object> data = new HashMap<>();
            data.put("templateId", templateId);
            data.put("categoryId", categoryId);
            data.put("page", page);
            data.put("pageSize", pageSize);
            data.put("keyword", keyword);
            // The client version is sent as its decimal string, so 3 becomes "3".
            new MaterialMtopBusiness<>(new Params(String.valueOf(clientVersion)), failTo(emitter), API_PREFIX + "list",
                    VERSION, data, MaterialListResponse.class, emitter::onSuccess).execute();
        });
    }

    private static callback.MusicResultCallback failTo(SingleEmitter<?> emitter) {
        // tryOnError drops a failure that arrives after the Single has finished or been disposed,
        // instead of passing it to RxJava's global error handler. Code "E1" with message "timeout"
        // gives an Exception with the message "E1:timeout".
        return (errorCode, errorMessage) -> emitter.tryOnError(new Exception(errorCode + ":" + errorMessage));
    }

    /** The service's line and scene, not the environment's; no cached answers. */
    private class Params extends BaseRequestParams {
        Params(String clientVer) {
            bizLine = MaterialService.this.bizLine;
            bizScene = MaterialService.this.bizScene;
            if (clientVer != null) {
                clientVersion = clientVer;
            }
            useCache = false;
        }
    }
}
