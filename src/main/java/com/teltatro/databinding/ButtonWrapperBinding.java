/*
 * Binds a layout whose root is a LinearLayout holding one button. The public constructor walks the
 * inflated view tree into a two-slot array. The private constructor passes the button from that
 * array up to the parent binding and keeps the root for itself. No variables are bound, so the
 * rebind cycle only sets and clears a dirty flag: invalidateAll marks it, requestRebind schedules
 * executeBindings, and executeBindings resets it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class ButtonWrapperBinding extends ContinueButtonBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	/**
	 * Maps the button's view id to slot 1 of the array that mapBindings fills; slot 0 is taken by
	 * the root, which is why the count passed below is 2.
	 */
	private static final SparseIntArray sparseIds;

	static {
		includedLayouts = null;
		sparseIds = new SparseIntArray();
		sparseIds.put(R.id.continue_btn, 1);
	}
	/**
	 * Starts with every bit set, so hasPendingBindings reports true from construction until the
	 * first executeBindings clears it to 0.
	 */
	private long dirtyFlags = -1L;
	@NonNull
	private final LinearLayout rootLayout;

	public ButtonWrapperBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, sparseIds));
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
	/**
	 * Runs after mapBindings has filled the array; the cast of slot 1 fails with
	 * ClassCastException if the view at that id is not the expected button type.
	 */
	private ButtonWrapperBinding(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		super(bindingComponent, root, 0
            , (com.zalsalix.ui.common.HCButton) bindings[1]
            );
		this.rootLayout = (android.widget.LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

}
