/*
 * Supplies recommended music to a MusicListCallback, either from a list passed in an Intent or
 * from a network request. The constructor reads the Intent at once. If
 * DrabelorConfig.isAddRecommendMusic is true, the passed tracks are delivered to the callback
 * immediately; if it is false, their ids are stored in excludedIds. requestMusicList later fetches
 * a list and drops items whose id is in excludedIds, so those tracks are not shown twice. Because
 * delivery can happen inside the constructor, the callback may receive onSuccess before the caller
 * has stored the loader.
 */
package app.cydator;

import android.content.Intent;

import com.taobao.taopai.material.bean.MusicListBean;
import com.taobao.taopai2.material.business.musicdetail.MusicItemBean;

import com.taobao.taopai.material.request.musiclist.MusicListCallback;

import com.taobao.taopai.material.request.musiclist.MusicListRequest;

import repository.MusicRepository;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.common.DrabelorConfig;

public class RecommendMusicLoader {

    /**
     * Receives the results of both paths, the Intent list and the network request.
     */
    public MusicListCallback callback;

    /**
     * Stays null unless the Intent carried tracks and the config turns adding off. A null value
     * means nothing is filtered.
     */
    public HashSet<String> excludedIds;

    public RecommendMusicLoader(Intent data, MusicListCallback callback) {
        this.callback = callback;
        readRecommendIntent(data);
    }

    public void requestMusicList(int target) {
        MusicRepository requester = new MusicRepository();
        MusicListRequest request = new MusicListRequest(target, 1);
        // Caching is turned off for this request, so each call asks the repository again.
        request.setUseCache(false);
        requester.getMusicList(request, new MusicListCallback() {
            @Override
            public void onSuccess(MusicListBean musicListBean) {
                // A null bean or a null module is reported as a failure with an empty error code.
                if (null == musicListBean || null == musicListBean.module) {
                    callback.onFail("", "data is empty");
                    return;
                }
                ArrayList<MusicItemBean> newList = new ArrayList<>();
                for (MusicItemBean musicItemBean : musicListBean.module) {
                    if (null != excludedIds) {
                        if (excludedIds.contains(musicItemBean.id)) {
                            continue;
                        }
                    }
                    // Each kept item is tagged with dataFrom "operate" before delivery. Items
                    // delivered straight from the Intent are not tagged.
                    musicItemBean.dataFrom = "operate";
                    newList.add(musicItemBean);
                }
                // Replaces the module with the filtered list. For example, 5 fetched items with 2
                // excluded ids deliver 3 items. If every item is excluded, an empty list is still
                // delivered through onSuccess.
                musicListBean.module = newList;
                callback.onSuccess(musicListBean);
            }

            @Override
            public void onFail(String errCode, String errMessage) {
                callback.onFail(errCode, errMessage);
            }
        });

    }

    public final void readRecommendIntent(Intent data) {
        if (null == data) {
            return;
        }
        // Unchecked cast: the extra must hold a List of MusicItemBean, or iterating it fails.
        List<MusicItemBean> musicInfos = (List<MusicItemBean>) data.getSerializableExtra("recommend_music_list");
        if (musicInfos != null && !musicInfos.isEmpty()) {
            if (DrabelorConfig.isAddRecommendMusic()) {
                MusicListBean musicListBean = new MusicListBean();
                // Copies the items into a new ArrayList, so the module does not share the list
                // object taken from the extra.
                ArrayList<MusicItemBean> newList = new ArrayList<>();
                for (MusicItemBean musicItemBean : musicInfos) {
                    newList.add(musicItemBean);
                }
                musicListBean.module = newList;
                callback.onSuccess(musicListBean);
            } else {
                excludedIds = new HashSet<>();
                for (MusicItemBean musicItemBean : musicInfos) {
                    excludedIds.add(musicItemBean.id);
                }
            }
        }
    }


}
