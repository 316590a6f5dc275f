/*
 * Turns each music call into a request business built from the caller's request object, a map of
 * body fields and a result class, then starts it through start(), which records it in pending.
 * Results reach the caller's callback, reshaped first for categories and unlike. Plain and search
 * list calls also keep their business in materialList, so cancelMaterialList() can stop just that
 * one, while clear() cancels everything recorded.
 */
package repository;

import com.taobao.taopai.material.bean.MusicCategoryBean;
import com.taobao.taopai.material.bean.MusicListBean;
import com.taobao.taopai.material.request.base.BaseMaterialBusiness;
import com.taobao.taopai.material.request.base.MaterialMtopBusiness;
import com.taobao.taopai.material.request.musiclist.MusicListCallback;
import com.taobao.taopai.material.request.musiclist.MusicListRequest;
import com.taobao.taopai.material.request.musiclove.MusicLoveBusiness;
import com.taobao.taopai2.material.business.musicdetail.MusicItemBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.music2.MusicCategoryCallback;
import app.music2.MusicCategoryRequest;
import drabelor.music.MusicRequest;
import lovelist.LikeListRequest;
import material.MaterialLoadListener;
import material.MaterialRequest;
import material.music.MusicItemCallback;

/**
 * The music material server: lists (plain, liked, search), categories, one music's listen url,
 * like and unlike. Every call sends one mtop request; clear() cancels the pending ones.
 */
public class MusicRepository {
    /**
     * Every endpoint built here is this prefix plus a suffix, sent with VERSION; for example
     * listBusiness(request, "search", cb) targets API_PREFIX + "search".
     */
    private static final String API_PREFIX = "mtop.alibaba.tspeditor.videomaterial.music.";
    private static final String VERSION = "1.0";

    /** The "data" object of a category answer. */
    public static class CategoryList {
        /**
         * Left null when the answer has no module; getMusicTypeList hands the callback an empty
         * list instead.
         */
        public List<MusicCategoryBean> module;
    }

    /** The "data" object of an answer that carries nothing the caller reads. */
    public static class Empty {
    }

    /**
     * Every business started through start(), in start order; entries leave only through
     * cancelMaterialList() for its own business, or through clear().
     */
    private final List<BaseMaterialBusiness<?>> pending = new ArrayList<>();
    /**
     * The latest plain or search list business; a second list call replaces it, so the earlier one
     * is then reachable only through pending and clear().
     */
    private BaseMaterialBusiness<?> materialList;

    public void getMusicList(MusicListRequest request, MusicListCallback callback) {
        materialList = start(listBusiness(request, "list", callback));
    }

    public void searchMusic(MusicListRequest request, MusicListCallback callback) {
        materialList = start(listBusiness(request, "search", callback));
    }

    public void getMusicLoveList(LikeListRequest request, MusicListCallback callback) {
        Map<String, Object> data = new HashMap<>();
        data.put("page", request.page);
        start(new MaterialMtopBusiness<>(request, callback, API_PREFIX + "lovelist", VERSION, data,
                MusicListBean.class, callback::onSuccess));
    }

    public void getMusicTypeList(MusicCategoryRequest request, MusicCategoryCallback callback) {
        Map<String, Object> data = new HashMap<>();
        data.put("bizScene", request.b);
        data.put("businessMode", request.c);
        data.put("onlyCategory", request.onlyCategory);
        start(new MaterialMtopBusiness<>(request, callback, API_PREFIX + "category", VERSION, data,
                CategoryList.class, list -> callback.onSuccess(list.module == null ? new ArrayList<>() : list.module)));
    }

    public void getMusicInfo(MaterialRequest request, MusicItemCallback callback) {
        Map<String, Object> data = new HashMap<>();
        data.put("musicId", request.getId());
        data.put("sourceType", request.getVendorType());
        start(new MaterialMtopBusiness<>(request, callback, API_PREFIX + "getByIdAndType", VERSION, data,
                MusicItemBean.class, callback::onSuccess));
    }

    public void loveMusic(MusicRequest request, drabelor.music.VoidCallback callback) {
        start(new MusicLoveBusiness(request, callback));
    }

    public void unLoveMusic(MaterialRequest request, MaterialLoadListener callback) {
        Map<String, Object> data = new HashMap<>();
        data.put("id", request.getId());
        data.put("audioId", request.getAudioId());
        data.put("vendorType", request.getVendorType());
        // Set on the request before the business is built from it, so the setting goes with the
        // unlike call; the other calls pass their request on as given.
        request.setUseCache(false);
        start(new MaterialMtopBusiness<>(request, callback, API_PREFIX + "unlove", VERSION, data,
                Empty.class, empty -> callback.onSuccess()));
    }

    /** Cancels the pending plain or search list request, if any. */
    public void cancelMaterialList() {
        if (materialList != null) {
            materialList.cancel();
            // Also removed from pending, so a later clear() does not cancel it a second time.
            pending.remove(materialList);
            materialList = null;
        }
    }

    /**
     * Cancels each recorded business, then empties pending and drops materialList, leaving the
     * repository ready for new calls.
     */
    public void clear() {
        for (BaseMaterialBusiness<?> business : pending) {
            business.cancel();
        }
        pending.clear();
        materialList = null;
    }

    private MaterialMtopBusiness<MusicListBean> listBusiness(MusicListRequest request, String api, MusicListCallback callback) {
        Map<String, Object> data = new HashMap<>();
        data.put("type", request.type);
        data.put("page", request.page);
        data.put("pageSize", request.pageSize);
        // Plain list and search share this builder, so the keyword field is sent whenever the
        // request carries one, and left out when it is null.
        if (request.keyword != null) {
            data.put("keyword", request.keyword);
        }
        return new MaterialMtopBusiness<>(request, callback, API_PREFIX + api, VERSION, data, MusicListBean.class,
                callback::onSuccess);
    }

    /**
     * Records the business before executing it, so clear() can cancel it once execute() has
     * returned.
     */
    private BaseMaterialBusiness<?> start(BaseMaterialBusiness<?> business) {
        pending.add(business);
        business.execute();
        return business;
    }
}
