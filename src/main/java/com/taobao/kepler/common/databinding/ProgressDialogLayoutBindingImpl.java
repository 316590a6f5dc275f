/*
 * Binds a layout whose root is a frame holding a circular progress view, and it has no variables.
 * The constructor maps the views, tags the root and marks the binding dirty. executeBindings then
 * only clears that flag, because there is nothing to push into the views.
 */
package com.taobao.kepler.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ViewIds;

import com.taobao.kepler.ui.view.CircularProgress;

public class ProgressDialogLayoutBindingImpl extends ProgressDialogLayoutBinding   {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(ViewIds.progress_dialog_view, 1);
	}
	@NonNull
	public final FrameLayout mboundView0;
	/**
	 * Starts with every bit set, so the binding counts as pending until invalidateAll narrows the
	 * flag and executeBindings clears it to zero.
	 */
	public long mDirtyFlags = -1L;

	public ProgressDialogLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}
	public ProgressDialogLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 0 tells the base class that no observable fields are tracked, which is why
		// onFieldChange never has work to do.
		super(bindingComponent, root, 0
			, (CircularProgress) bindings[1]
			);
		this.mboundView0 = (FrameLayout) bindings[0];
		this.mboundView0.setTag(null);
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
	public boolean setVariable(int variableId, @Nullable Object variable)  {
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
