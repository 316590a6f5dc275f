/*
 * Gives typed, final references to the views of live_learn_group and drives the binding of
 * whatever layout the favor stub inflates later. The views are found once, in the constructor,
 * which fills every field from the array that mapBindings returns, tags the root, then calls
 * invalidateAll so that a first pass is scheduled. The layout has no variables or observed fields,
 * so mDirtyFlags is the only state. invalidateAll sets it, executeBindings clears it and forwards
 * to the stub's binding, and hasPendingBindings reads it under the same lock.
 */
package com.taobao.kepler.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

/**
 * Binding of live_learn_group.xml: its views by id, and the favor stub as a ViewStubProxy.
 */
public class LiveLearnGroupBinding extends androidx.databinding.ViewDataBinding  {

    /**
     * Null because the layout has no include tags, so mapBindings has no included bindings to
     * build.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, which
        // mapBindings finds by its layout tag, so the ids take slots 1 to 10, one below the array
        // size of 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.taobao.kepler.R.id.live_learn_group1, 1);
        sViewsWithIds.put(com.taobao.kepler.R.id.live_header, 2);
        sViewsWithIds.put(com.taobao.kepler.R.id.live_name, 3);
        sViewsWithIds.put(com.taobao.kepler.R.id.status_live, 4);
        sViewsWithIds.put(com.taobao.kepler.R.id.status_pre, 5);
        sViewsWithIds.put(com.taobao.kepler.R.id.live_learn_cover1, 6);
        // The stub takes a slot like any view, but the constructor wraps the raw ViewStub from
        // slot 7 instead of storing it directly.
        sViewsWithIds.put(com.taobao.kepler.R.id.fav_stub, 7);
        sViewsWithIds.put(com.taobao.kepler.R.id.live_title, 8);
        sViewsWithIds.put(com.taobao.kepler.R.id.live_pep_count, 9);
        sViewsWithIds.put(com.taobao.kepler.R.id.live_star_count, 10);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout liveLearnGroup1;
    @NonNull
    public final android.widget.ImageView liveHeader;
    @NonNull
    public final android.widget.TextView liveName;
    @NonNull
    public final android.widget.TextView statusLive;
    @NonNull
    public final android.widget.TextView statusPre;
    @NonNull
    public final android.widget.ImageView liveLearnCover1;
    /**
     * Until the stub is inflated, getBinding on this proxy returns null, and executeBindings
     * checks for that.
     */
    @NonNull
    public final androidx.databinding.ViewStubProxy favStub;
    @NonNull
    public final android.widget.TextView liveTitle;
    @NonNull
    public final android.widget.TextView livePepCount;
    @NonNull
    public final android.widget.TextView liveStarCount;
    /**
     * Root FrameLayout from slot 0, kept private; callers reach the root through getRoot.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LiveLearnGroupBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 11 is the slot count: the root plus the ten mapped ids. Each index below must match
        // sViewsWithIds, or a cast fails or picks the wrong view.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.liveLearnGroup1 = (android.widget.LinearLayout) bindings[1];
        this.liveHeader = (android.widget.ImageView) bindings[2];
        this.liveName = (android.widget.TextView) bindings[3];
        this.statusLive = (android.widget.TextView) bindings[4];
        this.statusPre = (android.widget.TextView) bindings[5];
        this.liveLearnCover1 = (android.widget.ImageView) bindings[6];
        this.favStub = new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[7]);
        // Links the proxy to this binding so that the layout it inflates later is tied back to it.
        this.favStub.setContainingBinding(this);
        this.liveTitle = (android.widget.TextView) bindings[8];
        this.livePepCount = (android.widget.TextView) bindings[9];
        this.liveStarCount = (android.widget.TextView) bindings[10];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the lookup tag that data binding put on the root; setRootTag then marks the root
        // with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Nothing is bound in the constructor itself; this sets the dirty flag and requests the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because with no variables the single bit 0x1 stands
                // for everything.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flag is checked; a pending pass in the stub's inflated
            // binding is not reported here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variable ids, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the work, so a request that arrives during the pass sets the flag
            // again and is not lost.
            mDirtyFlags = 0;
        }
        // Null until favStub is inflated; after that, its binding runs as part of this pass.
        if (favStub.getBinding() != null) {
            executeBindingsOn(favStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static LiveLearnGroupBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to DataBindingUtil with this layout's resource id.
        return androidx.databinding.DataBindingUtil.<LiveLearnGroupBinding>inflate(inflater, com.taobao.kepler.R.layout.live_learn_group, root, attachToRoot);
    }

    @NonNull
    public static LiveLearnGroupBinding bind(@NonNull View view) {
        // Binds a view of this layout that is already inflated.
        return androidx.databinding.DataBindingUtil.<LiveLearnGroupBinding>bind(view);
    }
}
