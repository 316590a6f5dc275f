/*
 * Binds the audio detail layout to one course-detail response, filling a description, an update
 * time and a replay count text from it, and exposes the other views as public fields. The
 * constructor maps the inflated view tree into an array, keeps each view and calls invalidateAll.
 * setData and invalidateAll set bits in dirtyFlags under the object lock and request a rebind;
 * executeBindings later reads and clears those bits and writes the texts. The static inflate and
 * bind factories are the entry points, and bind accepts only a root whose tag matches this layout.
 */
package com.taobao.kepler.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.taobao.kepler.R;
import com.taobao.kepler.network.response.GetcoursedetailbyidResponseData;
import com.taobao.kepler.widget.nav.KNavBar;

public class AudioDetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views found by id rather than by a binding expression get fixed slots 4 through 13 in
        // the array returned by mapBindings; slots 0 to 3 hold the root and the three bound text
        // views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.detail_image, 5);
        sViewsWithIds.put(R.id.current_time, 6);
        sViewsWithIds.put(R.id.player_seekbar, 7);
        sViewsWithIds.put(R.id.end_time, 8);
        sViewsWithIds.put(R.id.detail_rec, 9);
        sViewsWithIds.put(R.id.audio_control, 10);
        sViewsWithIds.put(R.id.audio_play, 11);
        sViewsWithIds.put(R.id.audio_rew, 12);
        sViewsWithIds.put(R.id.audio_ffwd, 13);
    }
    // views
    public final RelativeLayout audioControl;
    public final ImageView audioFfwd;
    public final ImageView audioPlay;
    public final ImageView audioRew;
    public final TextView currentTime;
    public final ImageView detailImage;
    public final LinearLayout detailRec;
    public final TextView endTime;
    public final SeekBar playerSeekbar;
    public final KNavBar toolbar;
    // variables
    private GetcoursedetailbyidResponseData data;
    // bit 0: data changed, bit 1: full rebind
    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;
    private final TextView descriptionText;
    private final TextView updateTimeText;
    private final TextView replayCountText;

    public AudioDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // The count 14 must cover every slot index read below, 0 through 13, and each cast must
        // match the view type in that slot or construction fails.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);

        this.audioControl = (RelativeLayout) bindings[10];
        this.audioFfwd = (ImageView) bindings[13];
        this.audioPlay = (ImageView) bindings[11];
        this.audioRew = (ImageView) bindings[12];
        this.currentTime = (TextView) bindings[6];
        this.detailImage = (ImageView) bindings[5];
        this.detailRec = (LinearLayout) bindings[9];
        this.endTime = (TextView) bindings[8];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to find this bound view.
        this.rootLayout.setTag(null);
        this.descriptionText = (TextView) bindings[1];
        this.descriptionText.setTag(null);
        this.updateTimeText = (TextView) bindings[2];
        this.updateTimeText.setTag(null);
        this.replayCountText = (TextView) bindings[3];
        this.replayCountText.setTag(null);
        this.playerSeekbar = (SeekBar) bindings[7];
        this.toolbar = (KNavBar) bindings[4];
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because the full-rebind bit already covers a pending data
            // change.
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {

        boolean variableSet = true;
        switch (variableId) {
            // Id 5 is the only variable this binding accepts; any other id returns false so the
            // caller can tell nothing was set here.
            case 5 :
                setData((GetcoursedetailbyidResponseData) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setData(GetcoursedetailbyidResponseData data) {
        // Only the dirty bit is written under the lock, because executeBindings reads and clears
        // the bits under that same lock.
        this.data = data;
        synchronized(this) {
            dirtyFlags |= 0x1;
        }
        // Listeners are notified right away, while the views are updated later by the requested
        // rebind.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public GetcoursedetailbyidResponseData getData() {
        return data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the bits in one locked step means a setData call made during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String stringFormatupdateTimedata = null;
        long dataReplayCount = 0;
        String stringFormatreplayCountdata = null;
        String dataDesc = null;
        GetcoursedetailbyidResponseData data = this.data;

        // Mask 0x3 matches a data change (bit 0) or a full rebind (bit 1); for example, the first
        // pass after construction has flags 0x2, and 0x2 & 0x3 = 2, so the texts are computed.
        if ((dirtyFlags & 0x3L) != 0) {
            String dataUpdateTime = null;
            // With null data the formatters still run, getting a null update time and a replay
            // count of 0, and the description becomes null.
            if (data != null) {
            dataUpdateTime = data.updateTime;
            dataReplayCount = data.replayCount;
            dataDesc = data.desc;
            }
            stringFormatupdateTimedata = GetcoursedetailbyidResponseData.getFormatUpdateTime(dataUpdateTime);
            stringFormatreplayCountdata = GetcoursedetailbyidResponseData.getFormatReplayCount(dataReplayCount);
        }

        // Uses the same 0x3 mask as the block above, so the three texts are written only when they
        // were just recomputed, and always together.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, dataDesc);
            TextViewBindingAdapter.setText(this.updateTimeText, stringFormatupdateTimedata);
            TextViewBindingAdapter.setText(this.replayCountText, stringFormatreplayCountdata);
        }
    }

    public static AudioDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static AudioDetailBinding inflate(LayoutInflater inflater, ViewGroup root
            , boolean attachToRoot, DataBindingComponent bindingComponent) {

        return (AudioDetailBinding)androidx.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater
                , R.layout.activity_audio_detail, root, attachToRoot, bindingComponent);
    }

    public static AudioDetailBinding inflate(LayoutInflater inflater) {

        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static AudioDetailBinding inflate(LayoutInflater inflater
            , DataBindingComponent bindingComponent) {

        // Inflates with no parent, so no parent layout params apply, then checks the root tag
        // through bind.
        return bind(inflater.inflate(R.layout.activity_audio_detail, null, false), bindingComponent);
    }

    public static AudioDetailBinding bind(View view) {

        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static AudioDetailBinding bind(View view
            , DataBindingComponent bindingComponent) {

        // Rejects any view not inflated from this layout, including one with a null tag, by
        // throwing a RuntimeException that reports the tag found.
        if (!"layout/activity_audio_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AudioDetailBinding(bindingComponent, view);
    }
}
