/*
 * Loads sticker groups in two stages through MaterialService: first the category list for a
 * template, then one material list request per category. Each category's materials become a
 * PasterGroup of logo URLs, and the groups gather in a shared list until every request has
 * answered. Failures are reported through LoaderCallback.onLoaderFail, and success through
 * onLoaderSuccess with all gathered groups.
 */
package app.image;

import android.content.Context;
import android.text.TextUtils;

import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.android.pissarro.album.entities.Paster;
import com.taobao.android.pissarro.album.entities.PasterGroup;
import com.taobao.taopai2.material.business.materialcategory.CategoryInfo;
import com.taobao.taopai2.material.business.materialdetail.MaterialDetailBean;
import com.taobao.taopai2.material.business.materiallist.MaterialListResponse;

import app.config3.DrabelorSwitch;
import materialapi.MaterialService;

import java.util.ArrayList;
import java.util.List;

public class PasterMaterialLoader {
    public Context context;
    public DrabelorParams drabelorParams;
    public boolean useNewRequest = true;

    public PasterMaterialLoader(Context context, DrabelorParams params) {
        this.context = context;
        this.drabelorParams = params;
        // The switch is read once here, so later flag changes don't affect an existing loader.
        this.useNewRequest = DrabelorSwitch.isUseMaterialNewRequest();
    }

    public void start(LoaderCallback callback) {
        loadCategories(callback);
    }

    public final void loadCategories(LoaderCallback callback) {
        // Empty bizLine or bizScene falls back to "drabelor" here only. The per-category requests
        // pass the raw values.
        String bizLine = TextUtils.isEmpty(drabelorParams.bizLine) ? "drabelor" : drabelorParams.bizLine;
        String bizScene = TextUtils.isEmpty(drabelorParams.bizScene) ? "drabelor" : drabelorParams.bizScene;

        long templateId = getTemplateId();

        MaterialService.newInstance(context, bizLine, bizScene).getMaterialCategories(templateId, 5).subscribe((data, throwable) -> {
            handleCategoriesResponse(callback, data, throwable);
        });
    }

    private void handleCategoriesResponse(LoaderCallback callback, List<CategoryInfo> data, Throwable throwable) throws Exception {
        // Data wins over a throwable. With neither, the failure is reported with the message "no
        // error".
        if (data != null) {
            loadMaterialsForCategories(data, callback);
        } else if (throwable != null) {
            callback.onLoaderFail(throwable.getMessage());
        } else {
            callback.onLoaderFail("no error");
        }
    }

    public final void loadMaterialsForCategories(List<CategoryInfo> data, LoaderCallback callback) {
        List<PasterGroup> groups = new ArrayList<>();
        // The counters are reset on each call and shared by every response handler in the batch.
        // An empty category list sends no request, so neither callback fires.
        completedCount = 0;
        expectedCount = data.size();
        for (CategoryInfo info : data) {
            MaterialService.newInstance(context, drabelorParams.bizLine, drabelorParams.bizScene).getMaterialList(drabelorParams.getImageStickerTemplateId(),
                String.valueOf(info.categoryId), 1, 50, 640, "").subscribe((response, throwable) -> {
                handleMaterialListResponse(info, groups, callback, response, throwable);
            });
        }
    }

    public final long getTemplateId(){
        long templateId;
        // A "message" bizLine with productTemplateId -1 uses a fixed template id. Every other case
        // takes the sticker template from the params.
        if (TextUtils.equals(drabelorParams.bizLine,"message") && drabelorParams.productTemplateId == -1){
            templateId = 264001;
        } else {
            templateId = drabelorParams.getImageStickerTemplateId();
        }
        return templateId;
    }

    public int completedCount;

    private int expectedCount;

    private void handleMaterialListResponse(CategoryInfo info, List<PasterGroup> groups, LoaderCallback callback, MaterialListResponse response, Throwable throwable) throws Exception {
        // A response whose material list is null counts as a failure, the same as a missing
        // response.
        if (response != null && response.materialList != null) {
            List<Paster> pasters = new ArrayList<>();
            for (MaterialDetailBean bean : response.materialList) {
                Paster paster = new Paster();
                paster.setImgUrl(bean.getLogoUrl());
                pasters.add(paster);
            }

            PasterGroup group = new PasterGroup();
            group.setName(info.name);
            group.setList(pasters);
            groups.add(group);
        } else if (throwable != null) {
            callback.onLoaderFail(throwable.getMessage());
        } else {
            callback.onLoaderFail("no error");
        }
        // Failed responses also count, so the batch completes once every request has answered.
        // Success fires only if at least one group arrived, and each failure has already called
        // onLoaderFail, so it can fire several times. Groups are added in response order, not
        // category order.
        completedCount++;
        if (completedCount == expectedCount && !groups.isEmpty()) {
            callback.onLoaderSuccess(groups);
        }
    }

    public interface LoaderCallback {
        void onLoaderSuccess(List<PasterGroup> groups);

        void onLoaderFail(String errorMsg);
    }
}
