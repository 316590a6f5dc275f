/*
 * Wraps the crowd and ad-zone editor layout, holding its navigation bar, content container, two
 * titles, a radio group with two buttons and an edit field as public final views. The static id
 * table tells mapBindings which slot of its result array each view goes into, and the constructor
 * casts those slots into the fields. No layout variables exist, so the dirty flag is the only
 * state: invalidateAll sets it and executeBindings clears it without touching any view. Instances
 * come from the inflate overloads or from bind, which first checks the root's layout tag.
 */
package com.taobao.kepler.zuanzhan.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

public class ZzCrowdAdzoneEditBinding extends androidx.databinding.ViewDataBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots start at 1 because slot 0 holds the root; each number here has to match the index
        // the constructor reads for that view.
        sViewsWithIds.put(com.taobao.kepler.R.id.knavBar, 1);
        sViewsWithIds.put(com.taobao.kepler.R.id.kpContainer, 2);
        sViewsWithIds.put(com.taobao.kepler.R.id.crowd_title, 3);
        sViewsWithIds.put(com.taobao.kepler.R.id.adzone_title, 4);
        sViewsWithIds.put(com.taobao.kepler.R.id.radioGroup, 5);
        sViewsWithIds.put(com.taobao.kepler.R.id.radio0, 6);
        sViewsWithIds.put(com.taobao.kepler.R.id.radio1, 7);
        sViewsWithIds.put(com.taobao.kepler.R.id.crowd_edit, 8);
    }
    // views
    public final android.widget.TextView adzoneTitle;
    public final androidx.appcompat.widget.AppCompatEditText crowdEdit;
    public final android.widget.TextView crowdTitle;
    public final com.taobao.kepler.widget.nav.KNavBar knavBar;
    public final com.taobao.kepler.ui.view.KPContentContainer kpContainer;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.RadioButton radio0;
    public final android.widget.RadioButton radio1;
    public final com.taobao.kepler.widget.KRadioGroup radioGroup;

    public ZzCrowdAdzoneEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 9 is the root plus the eight ids above, so the array covers slots 0 to 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.adzoneTitle = (android.widget.TextView) bindings[4];
        this.crowdEdit = (androidx.appcompat.widget.AppCompatEditText) bindings[8];
        this.crowdTitle = (android.widget.TextView) bindings[3];
        this.knavBar = (com.taobao.kepler.widget.nav.KNavBar) bindings[1];
        this.kpContainer = (com.taobao.kepler.ui.view.KPContentContainer) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // This drops the layout tag that bind checks, so handing the same root to bind a second
        // time throws.
        this.mboundView0.setTag(null);
        this.radio0 = (android.widget.RadioButton) bindings[6];
        this.radio1 = (android.widget.RadioButton) bindings[7];
        this.radioGroup = (com.taobao.kepler.widget.KRadioGroup) bindings[5];
        // Stores this binding on the root so the library can look it up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment: the single bit 0x1 replaces the all-ones starting value, and
                // hasPendingBindings reports true until executeBindings zeroes it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * With no variables declared, every id is refused and false comes back.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was told there are zero local fields, so there is nothing observed to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ZzCrowdAdzoneEditBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzCrowdAdzoneEditBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (ZzCrowdAdzoneEditBinding)androidx.databinding.DataBindingUtil.<ZzCrowdAdzoneEditBinding>inflate(inflater, com.taobao.kepler.R.layout.zz_crowd_adzone_editor, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ZzCrowdAdzoneEditBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzCrowdAdzoneEditBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then routes through bind so the tag check
        // still applies.
        return bind(inflater.inflate(com.taobao.kepler.R.layout.zz_crowd_adzone_editor, null, false), bindingComponent);
    }
    @NonNull
    public static ZzCrowdAdzoneEditBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ZzCrowdAdzoneEditBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Only a root freshly inflated from this layout carries this exact tag; other views, or a
        // root whose tag was already cleared, fail here.
        if (!"layout/zz_crowd_adzone_editor_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ZzCrowdAdzoneEditBinding(bindingComponent, view);
    }
}
