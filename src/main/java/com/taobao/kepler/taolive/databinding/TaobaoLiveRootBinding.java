/*
 * Gives typed fields for the live root layout. mapBindings fills a five-slot array once: the
 * constructor casts slots 1 to 4 into the video stub frame, its ViewStub proxy, the page ViewPager
 * and the close ImageView, and slot 0 is the root. With no variables, executeBindings only clears
 * the pending flag and rebinds whatever the video stub inflated.
 */
package com.taobao.kepler.taolive.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

/**
 * Binding of taobao_live_root.xml: the video layer with its stub, the page pager and the close button.
 */
public class TaobaoLiveRootBinding extends androidx.databinding.ViewDataBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id to slot: video_stub_layout is slot 1, so videoStubLayout is read from bindings[1]; each
     * index must match its cast in the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.taobao.kepler.R.id.video_stub_layout, 1);
        sViewsWithIds.put(com.taobao.kepler.R.id.video_stub, 2);
        sViewsWithIds.put(com.taobao.kepler.R.id.live_frame_pager, 3);
        sViewsWithIds.put(com.taobao.kepler.R.id.live_close, 4);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout videoStubLayout;
    @NonNull
    public final androidx.databinding.ViewStubProxy videoStub;
    @NonNull
    public final androidx.viewpager.widget.ViewPager liveFramePager;
    @NonNull
    public final android.widget.ImageView liveClose;
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public TaobaoLiveRootBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 5 is the highest slot, 4, plus one for the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.videoStubLayout = (android.widget.FrameLayout) bindings[1];
        this.videoStub = new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[2]);
        // Registers this binding as the stub's parent, so the stub's inflated binding can be
        // reached from executeBindings.
        this.videoStub.setContainingBinding(this);
        this.liveFramePager = (androidx.viewpager.widget.ViewPager) bindings[3];
        this.liveClose = (android.widget.ImageView) bindings[4];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a pending rebind, replacing the all-ones initial flag with 1.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared first, so an invalidateAll that lands while the stub is being rebound still
            // leaves a pending rebind.
            mDirtyFlags = 0;
        }
        // null until the video stub is inflated into a binding layout, so nothing runs before
        // then.
        if (videoStub.getBinding() != null) {
            executeBindingsOn(videoStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static TaobaoLiveRootBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.<TaobaoLiveRootBinding>inflate(inflater, com.taobao.kepler.R.layout.taobao_live_root, root, attachToRoot);
    }

    /**
     * The view must have been inflated from taobao_live_root for the binding to match.
     */
    @NonNull
    public static TaobaoLiveRootBinding bind(@NonNull View view) {
        return androidx.databinding.DataBindingUtil.<TaobaoLiveRootBinding>bind(view);
    }
}
