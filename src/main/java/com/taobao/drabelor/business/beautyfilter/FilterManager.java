/*
 * Loads filter materials for a category, keeps them in a list whose entry 0 is the built-in
 * no-filter item, and downloads each filter's zip. When the caller supplies no filters,
 * initBeautyFilterRes seeds the list with the none filter, and requestMaterial fetches the
 * categories, then the first category's material list, turning each material into a FilterRes1
 * appended to the list. Each new entry requests its download. A successful unzip marks the
 * matching entries downloaded, and the callback is told about the updated list and about each
 * finished url.
 */
package com.taobao.drabelor.business.beautyfilter;

import android.content.Context;
import android.text.TextUtils;

import com.taobao.tao.log.TLog;
import com.taobao.drabelor.business.DrawableRes;
import com.taobao.drabelor.business.StringIds;
import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.drabelor.business.ut.UtMessenger;
import com.taobao.taopai2.material.business.materialcategory.CategoryInfo;
import com.taobao.taopai2.material.business.materialdetail.MaterialDetailBean;
import com.taobao.taopai2.material.business.materiallist.MaterialListResponse;

import app.log.Logger;

import materialdownload.MaterialFileDownloader;

import app.config3.DrabelorSwitch;

import materialapi.MaterialService;

import app.common.DrabelorConfig;
import app.common.ToastUtil;

import materialfile.MaterialFileCallback;
import materialfile.MaterialFileRequest;

import filterfile.FilterFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FilterManager {

    private final Context context;
    // 后台运营拉取的默认的基础美颜滤镜,其中第一个滤镜为无滤镜
    private ArrayList<FilterRes1> filterList;
    /**
     * Built in the constructor, before any list exists, so it can be prepended when the list is
     * seeded.
     */
    public FilterRes1 filterNone;

    // 给滤镜的缓存文件加了前缀
    public static final String FILTER_PRE = "tp_";
    private FilterManagerCallback callback;
    private final String bizCode,bizSource;
    /**
     * Read once from DrabelorConfig. When false, every loaded entry is marked downloaded (status
     * 1) regardless of the saved flag.
     */
    private boolean shouldFixDownloadStatus;//如果文件不完整,要重新下载
    private final long categoryId;

    public FilterManager(Context context, Long categoryId, String bizCode, String bizInfo) {
        this.context = context;
        this.shouldFixDownloadStatus = DrabelorConfig.shouldFixNewFilterDownloadStatus();
        // A categoryId of -1 is replaced with the default 4001, so later checks against -1 do not
        // see it.
        this.categoryId = categoryId != -1 ? categoryId : 4001;
        this.bizCode = bizCode;
        this.bizSource = bizInfo;
        initNoneFilter();
    }

    /**
     * Lazily creates an empty list so callers never receive null.
     */
    public ArrayList<FilterRes1> getResArrayList() {
        if (filterList == null) {
            filterList = new ArrayList<>();
        }
        return filterList;
    }

    /**
     * Returns the first index whose name matches exactly, or -1 when the name is null or absent.
     */
    public int getIndexByName(String name) {
        if (name == null) {
            return -1;
        }
        for (int i = 0; i < filterList.size(); ++i) {
            if (name.equals(filterList.get(i).name)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A non-empty list passed in is adopted as is, with no network request. A null or empty list
     * gets the none filter appended and a material request started; an empty list passed in is
     * itself modified.
     */
    public ArrayList<FilterRes1> initBeautyFilterRes(ArrayList<FilterRes1> beautyFilterRess) {
        this.filterList = beautyFilterRess;

        if (beautyFilterRess != null && !beautyFilterRess.isEmpty()) {
            return beautyFilterRess;
        }

        if (beautyFilterRess == null) {
            beautyFilterRess = new ArrayList<FilterRes1>();
            this.filterList = beautyFilterRess;
        }
        beautyFilterRess.add(filterNone);
        requestMaterial();
        return beautyFilterRess;
    }

    /**
     * Uses only the first category's id; a null or empty category list shows a failure toast
     * whatever the error value is.
     */
    private void onCategoriesLoaded(List<CategoryInfo> categorys, Throwable exception) {
        if (categorys!=null&&categorys.size() > 0) {
            long category = this.categoryId == -1 ? 4001 : this.categoryId;
            String biz = TextUtils.isEmpty(bizCode) ? "drabelor" : bizCode;
            String bizInfo = !TextUtils.isEmpty(bizSource) ? bizSource : "drabelor";
            MaterialService.newInstance(context, biz, bizInfo).getMaterialList(category, categorys.get(0).categoryId,
                    0, 50, 640, "")
                    .subscribe((MaterialListResponse response, Throwable e1) -> this.onMaterialListLoaded(response, e1));
        }else {
            ToastUtil.toastShow(context,context.getString(StringIds.drabelor_request_data_fail));
        }
    }

    /**
     * A null response or list is ignored without calling the callback. Entries get id and
     * filterIndex i + 1 so that 0 stays with the none filter.
     */
    private void onMaterialListLoaded(MaterialListResponse response, Throwable t1) {
        if (response != null && response.materialList != null) {
            int lengh = response.materialList.size();
            for (int i = 0; i < lengh; i++) {
                FilterRes1 mFilterObj = new FilterRes1();
                mFilterObj.logo = response.materialList.get(i).logoUrl;
                mFilterObj.id = i + 1;
                mFilterObj.tid = String.valueOf(response.materialList.get(i).id);
                mFilterObj.name = response.materialList.get(i).name;
                mFilterObj.zipUrl = response.materialList.get(i).getResourceUrl();
                // At step i the list holds the none filter plus i loaded items, so the new entry
                // is appended at position i + 1.
                updateDownStatus(mFilterObj.tid, mFilterObj, i + 1);
                if (!shouldFixDownloadStatus) {
                    mFilterObj.status = 1;
                }
                mFilterObj.filterIndex = i + 1;
                filterList.add(mFilterObj);
                // Requested for every entry, even ones already marked downloaded, so each load
                // refreshes the unzipped files.
                requestArTempDetailData(mFilterObj.tid, mFilterObj.zipUrl);
            }
            // Fires once per load, after all entries have been appended.
            if (callback != null) callback.onFilterUpdate(filterList);
        }
    }

    /**
     * Adapter for the subscribe lambda, whose handler type may throw.
     */
    private void handleCategoriesResult(List<CategoryInfo> categorys, Throwable error) throws Exception {
        onCategoriesLoaded(categorys, error);
    }

    /**
     * 初始化无滤镜项
     */
    public void initNoneFilter() {
        // Entry 0 of every seeded list: already downloaded (status 1), chosen by default, and with
        // an empty tid, which FilterBeautyAdapter.updateChooseStatus uses to keep the current
        // selection.
        filterNone = new FilterRes1();
        filterNone.id = 0;
        filterNone.status = 1;
        filterNone.name = context.getString(StringIds.drabelor_null_filter_name);
        filterNone.choosed = true;
        filterNone.drawableId = DrawableRes.drabelor_filter_none_131;
        filterNone.tid = "";
    }

    /**
     * A saved flag under FILTER_PRE + tid means the filter was downloaded in an earlier session.
     * If no unzipped dir is attached yet, a download is requested again to restore it. The
     * position argument is not read.
     */
    public void updateDownStatus(String tid, FilterRes1 filterRes, int position) {
        if (FilterFileUtils.isFilterSaved(context, FILTER_PRE + filterRes.tid)) {
            filterRes.status = 1;
            if (filterRes.dir == null) {
                requestArTempDetailData(tid, filterRes.zipUrl);
            }
        }
    }

    /**
     * The tid parameter is used as the storage key and name as the value; the adapter passes
     * FILTER_PRE + tid as key and tid as value.
     */
    public static void saveFilter2Sp(Context context, String tid, String name) {
        FilterFileUtils.saveString(context, tid, name);
    }

    public void setMaterialCallback(FilterManagerCallback callback) {
        this.callback = callback;
    }

    /**
     * Does nothing unless the new-request switch is on; an empty bizCode or bizSource falls back
     * to "drabelor".
     */
    public void requestMaterial() {
        if (DrabelorSwitch.isUseMaterialNewRequest()) {
            long c = this.categoryId == -1 ? 4001 : this.categoryId;
            String biz = TextUtils.isEmpty(bizCode) ? "drabelor" : bizCode;
            String bizInfo = !TextUtils.isEmpty(bizSource) ? bizSource : "drabelor";
            MaterialService.newInstance(context, biz, bizInfo).getMaterialCategories(c, 1)
                    .subscribe((List<CategoryInfo> categorys, Throwable e) -> this.handleCategoriesResult(categorys, e));
        }
    }

    /**
     * 请求滤镜具体信息
     */
    public void requestArTempDetailData(String mtbMatrialId, String dlcZipUrl) {
        // A missing id or url is reported through UtMessenger and no download is attempted.
        if (dlcZipUrl == null || mtbMatrialId == null) {
            UtMessenger.sendMessage("DLC_NOT_READY", null, "tid=%s url=%s", mtbMatrialId, dlcZipUrl);
            return;
        }

        downloadFilter(mtbMatrialId, dlcZipUrl);
    }

    //自定义滤镜及文件下载回调
    private void downloadFilter(String mtbMatrialId, String url) {
        // Progress is ignored. Success with an empty path is only logged, and failure is only
        // logged to TLog, so the entry keeps its status.
        MaterialFileRequest request = new MaterialFileRequest(bizCode, 1, 640, mtbMatrialId, url);
        MaterialFileDownloader downloader = new MaterialFileDownloader();
        downloader.getMaterialFile(request, new MaterialFileCallback() {
            @Override
            public void onProgress(String id, int percentage) {

            }

            @Override
            public void onSuccess(String id, String path) {
                if (!TextUtils.isEmpty(path)) {
                    File filterZipFile = new File(path);
                    onFilterZipDownloaded(filterZipFile, url);
                } else {
                    Logger.e("FilterManager", "downloadFilter Fail, path is null");
                }
            }

            @Override
            public void onFail(String id, String errorCode, String errorDesc) {
                TLog.loge("Drabelor", "FilterManager", "downloadFilter Fail " + errorCode + "|" + errorDesc);
            }
        });
    }

    /**
     * The callback is notified even when unzip fails or throws, so listeners must not assume the
     * url is usable; only a successful unzip marks entries downloaded.
     */
    private void onFilterZipDownloaded(File zipFile, String url) {
        try {
            if (FilterFileUtils.unzip(zipFile, url)) {
                markFilterDownloaded(url, zipFile);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (callback != null) {
            callback.updateFilterItemStatus(url);
        }
    }

    /**
     * Skips index 0, the none filter. Every entry sharing the url is updated, and dirPath is set
     * only for a non-null file.
     */
    private void markFilterDownloaded(String zipUrl, File zipFile) {
        if (filterList == null || filterList.isEmpty()) {
            return;
        }

        for (int i = 1; i < filterList.size(); i++) {
            FilterRes1 item = filterList.get(i);
            if (Objects.equals(item.zipUrl, zipUrl)) {
                item.status = 1;
                item.dir = zipFile;
                if (zipFile != null) {
                    item.dirPath = zipFile.getAbsolutePath();
                }
            }
        }
    }

    /**
     * Implemented by the screen that owns the filter list; updateFilterItemStatus is called with
     * the zip url after every download attempt that returns a file path.
     */
    public interface FilterManagerCallback {
        //加载face
        void onFaceUpdate();

        //刷新页面
        void onFilterUpdate(ArrayList<FilterRes1> allData);

        //刷新adaper数据
        void updateFilterItemStatus(String url);

        //当点击滤镜列表中下载完成的滤镜item
        void onItemOnClick(FilterRes1 item, int position);
    }

    /**
     * Forwards a tap on a downloaded item to the callback; it is dropped when no callback is set.
     */
    public void onItemOnClick(FilterRes1 item, int position) {
        if (callback != null) callback.onItemOnClick(item, position);
    }
}
