/*
 * A concrete binding for a frame-rooted layout with a single mapped TextView. mapBindings fills
 * two slots: the root at 0 and the text view at 1. The constructor passes the text view to the
 * superclass. No variables are bound, so dirtyFlags only records a pending rebind, which
 * invalidateAll sets and executeBindings clears.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SimpleTextBinding2 extends TitleTextBinding {

	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

	private static final SparseIntArray viewIdMap = new SparseIntArray();

	// view id -> index in the bindings array
	static {
		// The id here lands in slot 1, which the constructor casts to TextView.
		viewIdMap.put(2131365477, 1);
	}
	private final FrameLayout rootContainer;

	/**
	 * Overwritten with 1 in the constructor through invalidateAll, so it never stays at -1.
	 */
	private long dirtyFlags = -1;
	public SimpleTextBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Two slots hold the root plus the one mapped id.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
	}

	private SimpleTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (TextView) bindings[1]
		);
		this.rootContainer = (FrameLayout) bindings[0];
		// Clears the tag read during mapping, then setRootTag records this binding on the root.
		this.rootContainer.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Written under the lock so the long stays consistent for hasPendingBindings.
			// requestRebind then schedules executeBindings.
			dirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		// No variables exist, so any id yields true and the value is not kept.
		boolean variableSet = true;
		return variableSet;
	}
	
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			// Only clears the flag; the text view is never updated here.
			this.dirtyFlags = 0;
		}
	}
	
}
