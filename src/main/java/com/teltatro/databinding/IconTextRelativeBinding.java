/*
 * Concrete binding for a relative layout with an icon and a text, which it hands to
 * DotMessageBinding's constructor. It declares no variables, so pendingFlags only records whether
 * a rebind is queued. Construction and invalidateAll set it, executeBindings clears it, and
 * nothing is written to the views.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class IconTextRelativeBinding extends DotMessageBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	@Nullable
	private static final SparseIntArray viewIdIndex;
	@NonNull
	private final RelativeLayout rootLayout;
	private long pendingFlags;

	public IconTextRelativeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings walks root and fills a three-slot array. Slot 0 holds the root, and slots 1
		// and 2 are filled through viewIdIndex.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdIndex));
	}

	@Override
	protected void executeBindings() { synchronized(this) { this.pendingFlags = 0L; } }

	@Override
	public boolean hasPendingBindings() { synchronized(this) { if(this.pendingFlags == 0L) { return false; } else { return true; } } }

	/**
	 * Accepts any variable id and ignores the value. Returning true reports it as handled.
	 */
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) { return true; }

	@Override
	public void invalidateAll() { synchronized(this) { this.pendingFlags = 1L; } this.requestRebind(); }

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

	private IconTextRelativeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (TextView)bindings[2], (ImageView)bindings[1]);
		// Any nonzero value means pending. invalidateAll right below replaces this with 1.
		this.pendingFlags = -1L;
		this.rootLayout = (RelativeLayout)bindings[0];
		// Clears the root's tag and then stores this binding on root, so later lookups of that
		// view return this instance.
		this.rootLayout.setTag((Object)null);
		this.setRootTag(root);
		this.invalidateAll();
	}

	static {
		includedLayouts = null;
		viewIdIndex = new SparseIntArray();
		// Slot 1 becomes the ImageView and slot 2 the TextView, matching the casts in the private
		// constructor.
		viewIdIndex.put(2131362809, 1);
		viewIdIndex.put(2131362568, 2);
	}
}
