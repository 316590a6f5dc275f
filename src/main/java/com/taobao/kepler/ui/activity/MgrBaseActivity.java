/*
 * Base screen for three ordered subclasses, where each subclass's position in a static list is its
 * level. A static array keeps the newest live instance of each level. Creating a level finishes
 * every deeper level, and the slide animation is chosen by comparing against the level of the
 * activity named in the "sender" extra. Subclasses can also send one settings request at a time
 * through updateSettingSync, which shows a progress dialog and reports the outcome to the
 * onSettingsUpdated hook.
 */
package com.taobao.kepler.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import androidx.annotation.Nullable;

import com.taobao.kepler.R;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.BaseRequest;
import com.taobao.kepler.network.response.ConcernAdgroupResponse;
import com.taobao.kepler.network.response.ConcernAdgroupResponseData;
import com.taobao.kepler.ui.model.DetailItem;
import com.taobao.kepler.utils.FileUtils;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

public class MgrBaseActivity extends BaseActivity {
    /**
     * Block ids that subclasses pass to findDetailBlockById to pick a DetailItem by its blockId.
     */
    protected static final int DETAIL_NAME = 1;
    protected static final int DETAIL_STATUS = 2;
    protected static final int DETAIL_BUDGET = 3;
    protected static final int DETAIL_PLAT = 4;
    protected static final int DETAIL_DISCOUNT = 5;
    protected static final int DETAIL_DEFAULT_PRICE = 6;
    protected static final int DETAIL_MOBILE_RATE = 7;
    protected static final int DETAIL_CONCERN = 8;
    protected static final int DETAIL_PC_PRICE = 9;
    protected static final int DETAIL_MOBILE_PRICE = 10;
    protected static final int DETAIL_QUALITY = 11;
    protected static final int DETAIL_RANK = 12;

    /**
     * One slot per level, indexed like sOrderedLevelList; a slot holds the newest created instance
     * of that level, or null once that instance has finished.
     */
    private static Activity[] sInstances;
    private static ArrayList<Class<? extends Activity>> sOrderedLevelList = new ArrayList<>(3);

    static {
        // Insertion order defines the level: index 0 is the shallowest, index 2 the deepest.
        sOrderedLevelList.add(MgrCampaignActivity.class);
        sOrderedLevelList.add(MgrAdgActivity.class);
        sOrderedLevelList.add(MgrKwActivity.class);
        sInstances = new Activity[sOrderedLevelList.size()];
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A class missing from the list gets -1, so it is neither tracked nor given a custom
        // transition.
        int level = sOrderedLevelList.indexOf(getClass());
        if(level != -1) {
            sInstances[level] = this;
            // Opening level 0 while levels 1 and 2 are alive finishes both of them.
            finishActivitiesOfHigherLever(this);

            // The extra is resolved as a fully qualified class name; a missing, unknown or
            // unlisted name leaves senderLevel at -1 and falls to the left-push animation.
            String sender = getIntent().getStringExtra("sender");
            int senderLevel = -1;
            if(sender != null) {
                try {
                    senderLevel = sOrderedLevelList.indexOf(Class.forName(sender));
                } catch (ClassNotFoundException ignore) {
                    senderLevel = -1;
                }
            }
            // Sender at level 2 opening level 1 gives 1 < 2, so the right-push animation runs;
            // otherwise the left-push one does.
            if(senderLevel != -1 && level < senderLevel) {
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            } else {
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void finish() {
        super.finish();
        int level = sOrderedLevelList.indexOf(getClass());
        // The slot is cleared only if it still points to this instance, so an older instance of
        // the same level finishing does not erase a newer one.
        if(level != -1 && sInstances[level] == this) {
            sInstances[level] = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // Instance state is not saved.
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Instance state is not restored.
    }

    /**
     * Walks every deeper slot; each finish() call clears its own slot through the override above.
     */
    private void finishActivitiesOfHigherLever(Activity a){
        int level = sOrderedLevelList.indexOf(a.getClass());
        for(int i = level + 1; i < sOrderedLevelList.size(); i++) {
            if(sInstances[i] != null) {
                sInstances[i].finish();
            }
        }
    }

    /**
     * Only null becomes "-"; an empty string is returned unchanged.
     */
    protected String dash(String val) {
        return val == null ? "-" : val;
    }

    /**
     * Most recent settings request, kept so the next call can cancel it first.
     */
    KPRemoteBusiness updateSettingTask;

    /**
     * type is passed back unchanged to onSettingsUpdated; defaultHit controls whether tip messages
     * are shown to the user.
     */
    protected void updateSettingSync(final int type, BaseRequest request, final boolean defaultHit) {
        if(updateSettingTask != null && !updateSettingTask.isTaskCanceled()) {
            updateSettingTask.cancelRequest();
        }
        updateSettingTask = KPRemoteBusiness.build(request)
                .registeListener(new IRemoteBaseListener() {
                    @Override
                    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                        mDialogHepler.dismiss();
                        if(defaultHit) {
                            mDialogHepler.showTips("修改失败，请稍后重试");
                        }
                        onSettingsUpdated(type, false, mtopResponse);
                    }

                    @Override
                    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                        FileUtils.toJsonPrint(mtopResponse);
                        // The body is always parsed as ConcernAdgroupResponse, whatever the
                        // request was; the tip appears only if parsing yields data and defaultHit
                        // is set.
                        ConcernAdgroupResponse response = (ConcernAdgroupResponse) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), ConcernAdgroupResponse.class);
                        if(response != null && response.getData() != null) {
                            ConcernAdgroupResponseData data = response.getData();
                            if(defaultHit) {
                                mDialogHepler.showTips(data.tip);
                            }
                        }
                        mDialogHepler.dismiss();
                        // The hook reports success even when parsing produced no data.
                        onSettingsUpdated(type, true, mtopResponse);
                    }

                    @Override
                    public void onError(int i, MtopResponse mtopResponse, Object o) {
                        mDialogHepler.dismiss();
                        if(defaultHit) {
                            mDialogHepler.showTips("修改失败，请稍后重试");
                        }
                        onSettingsUpdated(type, false, mtopResponse);
                    }
                });
        // The progress dialog is shown after the request starts, and each callback dismisses it.
        updateSettingTask.startRequest();
        mDialogHepler.showProgress("请稍后...");
    }

    /**
     * No-op hook for subclasses; success is true only from onSuccess.
     */
    protected void onSettingsUpdated(int type, boolean success, MtopResponse response) {
    }

    /**
     * Linear scan that returns the first item with a matching blockId, or null when the list is
     * null or has no match.
     */
    protected DetailItem findDetailBlockById(List<DetailItem> items, int id) {
        if (items != null) {
            for (DetailItem item : items) {
                if (item.blockId == id) {
                    return item;
                }
            }
        }

        return null;
    }
}
