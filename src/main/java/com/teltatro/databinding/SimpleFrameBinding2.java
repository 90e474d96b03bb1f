/*
 * Binds a layout that is only a FrameLayout with no mapped children. mapBindings fills a one-slot
 * array holding the root, and the parent binding receives no child views. Rebinding only sets and
 * clears a dirty flag, since no variables or fields are bound.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SimpleFrameBinding2 extends PlaceholderBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	/**
	 * Null because no child view has an id to map; with a count of 1, the root in slot 0 is the
	 * only entry.
	 */
	private static final SparseIntArray sparseIds;

	static {
		includedLayouts = null;
		sparseIds = null;
	}
	/**
	 * Starts with all bits set, so hasPendingBindings is true until executeBindings first clears
	 * it.
	 */
	private long dirtyFlags = -1L;
	@NonNull
	private final FrameLayout rootLayout;

	public SimpleFrameBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, sparseIds));
	}

	@Override
	protected void executeBindings() {
        synchronized(this) {
                this.dirtyFlags = 0;
        }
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
	public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1;
        }
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
	}
	private SimpleFrameBinding2(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// Passes a local field count of 0 and no views, since the layout has nothing below the
		// root to bind.
		super(bindingComponent, root, 0
            );
		this.rootLayout = (android.widget.FrameLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

}
