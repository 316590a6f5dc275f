/*
 * Supplies the concrete binding for activity_about_us. It maps nine views, the ScrollView root
 * plus eight cells, into slots, hands the cells to the parent constructor and tracks a dirty flag.
 * The layout has no variables or expressions, so a rebind only clears the flag.
 */
package com.taobao.kepler.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

public class ActivityAboutUsBindingImpl extends ActivityAboutUsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is reserved for the root, so
        // these run from 1 to 8 and mapBindings below allocates 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cell_check_version, 1);
        sViewsWithIds.put(R.id.cell_welcome_page, 2);
        sViewsWithIds.put(R.id.cell__new_version_intro, 3);
        sViewsWithIds.put(R.id.cell_permission_manager, 4);
        sViewsWithIds.put(R.id.cell_primacy, 5);
        sViewsWithIds.put(R.id.cell_user_agreement, 6);
        sViewsWithIds.put(R.id.cell_share_checklist, 7);
        sViewsWithIds.put(R.id.cell_collection_checklist, 8);
    }
    @NonNull
    public final android.widget.ScrollView rootScrollView;
    /**
     * Starts at -1, all bits set, so the binding counts as pending until executeBindings first
     * runs.
     */
    public long mDirtyFlags = -1L;
    public ActivityAboutUsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ActivityAboutUsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: cellCheckVersion takes
        // slot 1, but cellCollectionChecklist, next in the list, takes slot 8, so any reordering
        // of sViewsWithIds means updating these indices.
        super(bindingComponent, root, 0
            , (com.taobao.kepler2.ui.main.mine.SettingCellView) bindings[1]
            , (com.taobao.kepler2.ui.main.mine.SettingCellView) bindings[8]
            , (com.taobao.kepler2.ui.main.mine.SettingCellView) bindings[3]
            , (com.taobao.kepler2.ui.main.mine.SettingCellView) bindings[4]
            , (com.taobao.kepler2.ui.main.mine.SettingCellView) bindings[5]
            , (com.taobao.kepler2.ui.main.mine.SettingCellView) bindings[7]
            , (com.taobao.kepler2.ui.main.mine.SettingCellView) bindings[6]
            , (com.taobao.kepler2.ui.main.mine.SettingCellView) bindings[2]
            );
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        // Clears the root view's tag, after which setRootTag records this binding on that view for
        // later lookups.
        this.rootScrollView.setTag(null);
        setRootTag(root);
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
