/*
 * Connects the login top layout to its onClick listener; the one binding step sets that listener
 * on llLoginTop. State is kept in mDirtyFlags: setOnClick sets bit 0x1 and invalidateAll sets bit
 * 0x2, and both then request a rebind. executeBindings takes the flags and clears them under the
 * lock before it touches any view. The field starts at -1, but the constructor's invalidateAll
 * replaces it with 0x2, so the first pass still applies the current listener, even a null one.
 */
package com.taobao.kepler.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

import app.listener.ViewClickListener;

public class FragmentHomeLoginTopBindingImpl extends FragmentHomeLoginTopBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 2 to 5 are located by id. The root RelativeLayout (slot 0) and llLoginTop (slot 1)
        // have no id entry here; they are the two views whose tags the constructor clears
        // afterwards.
        sViewsWithIds.put(R.id.iv_img, 2);
        sViewsWithIds.put(R.id.view_right, 3);
        sViewsWithIds.put(R.id.tv_user, 4);
        sViewsWithIds.put(R.id.iv_user_more, 5);
    }
    // 0x1L: onClick changed, 0x2L: full rebind requested
    public  long mDirtyFlags = -1L;

    public FragmentHomeLoginTopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots in total: four from the id table plus the root and llLoginTop.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FragmentHomeLoginTopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[1]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[4]
            , (View) bindings[3]
            );
        this.llLoginTop.setTag(null);
        this.rlRoot.setTag(null);
        setRootTag(root);
        // Invalidating here guarantees the listener is applied on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, whether 0x1, 0x2 or the initial -1, reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 3 (onClick) is handled; any other id returns false.
        if (3 == variableId) {
            setOnClick((ViewClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClick(@Nullable ViewClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            // Bit 0x1 records that the listener changed, so the next pass reapplies it even when
            // no full rebind is pending.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 3, the same id setVariable accepts, before scheduling
        // the rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the flags are copied and cleared under the lock, a setOnClick that arrives
            // during a pass sets fresh flags and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewClickListener onClick = mOnClick;

        // The mask 0x3 covers both bits. Flags 0x2 from invalidateAll give 0x2 & 0x3 = 2, and
        // flags 0x1 from setOnClick give 1, so either one reapplies the listener; flags of 0 leave
        // the view alone.
        if ((dirtyFlags & 0x3L) != 0) {
            this.llLoginTop.setOnClickListener(onClick);
        }
    }
}
