/*
 * Binds the live home image group layout in one concrete class that both declares the view fields
 * and fills them. The constructor maps ten slots and casts eight of them into view fields. It
 * wraps the fav_stub ViewStub in a ViewStubProxy linked back to this binding, then marks the
 * binding dirty. executeBindings resets mDirtyFlags and then runs the stub's own binding if the
 * stub has been inflated with one, so one pass on this object also refreshes the stub's content.
 * inflate and bind go through DataBindingUtil.
 */
package com.taobao.kepler.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

/**
 * Binding of live_home_image_group.xml: its views by id, and the favor stub as a ViewStubProxy.
 */
public class LiveHomeImageGroupBinding extends androidx.databinding.ViewDataBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Index 0 is the root, so the nine ids take 1 to 9 in put order, and fav_stub at 3 is the
        // ViewStub.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.taobao.kepler.R.id.live_content, 1);
        sViewsWithIds.put(com.taobao.kepler.R.id.live_cover, 2);
        sViewsWithIds.put(com.taobao.kepler.R.id.fav_stub, 3);
        sViewsWithIds.put(com.taobao.kepler.R.id.live_title, 4);
        sViewsWithIds.put(com.taobao.kepler.R.id.reply_content, 5);
        sViewsWithIds.put(com.taobao.kepler.R.id.reply_cover, 6);
        sViewsWithIds.put(com.taobao.kepler.R.id.pre_cover, 7);
        sViewsWithIds.put(com.taobao.kepler.R.id.live_pre_title, 8);
        sViewsWithIds.put(com.taobao.kepler.R.id.live_pre_time, 9);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout liveContent;
    @NonNull
    public final android.widget.ImageView liveCover;
    @NonNull
    public final androidx.databinding.ViewStubProxy favStub;
    @NonNull
    public final android.widget.TextView liveTitle;
    @NonNull
    public final android.widget.FrameLayout replyContent;
    @NonNull
    public final android.widget.ImageView replyCover;
    @NonNull
    public final android.widget.ImageView preCover;
    @NonNull
    public final android.widget.TextView livePreTitle;
    @NonNull
    public final android.widget.TextView livePreTime;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LiveHomeImageGroupBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots hold the root plus nine ids, so bindings[9] is live_pre_time.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.liveContent = (android.widget.FrameLayout) bindings[1];
        this.liveCover = (android.widget.ImageView) bindings[2];
        // A ViewStub is replaced by its inflated view, so the proxy is kept instead of the stub
        // itself to reach the inflated view or its binding later.
        this.favStub = new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[3]);
        // Links the stub to this binding, so that a binding created when the stub inflates uses
        // this binding's component.
        this.favStub.setContainingBinding(this);
        this.liveTitle = (android.widget.TextView) bindings[4];
        this.replyContent = (android.widget.FrameLayout) bindings[5];
        this.replyCover = (android.widget.ImageView) bindings[6];
        this.preCover = (android.widget.ImageView) bindings[7];
        this.livePreTitle = (android.widget.TextView) bindings[8];
        this.livePreTime = (android.widget.TextView) bindings[9];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root tag; setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones starting value of mDirtyFlags with 0x1 and schedules
        // the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flag is checked here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change is reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // getBinding stays null until the stub inflates a layout that has a binding; the check
        // skips the nested pass before then.
        if (favStub.getBinding() != null) {
            // Runs the nested binding's pending pass as part of this one, after this binding's
            // flag is already cleared.
            executeBindingsOn(favStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static LiveHomeImageGroupBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate finds the binding class from the layout id, and attachToRoot
        // acts as in LayoutInflater.
        return androidx.databinding.DataBindingUtil.<LiveHomeImageGroupBinding>inflate(inflater, com.taobao.kepler.R.layout.live_home_image_group, root, attachToRoot);
    }

    @NonNull
    public static LiveHomeImageGroupBinding bind(@NonNull View view) {
        // Returns the binding for a view inflated from this layout, which DataBindingUtil looks up
        // from the view.
        return androidx.databinding.DataBindingUtil.<LiveHomeImageGroupBinding>bind(view);
    }
}
