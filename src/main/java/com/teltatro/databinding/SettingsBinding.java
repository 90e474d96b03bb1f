/*
 * Binds a settings layout rooted in a FrameLayout. The public constructor uses a table of view ids
 * to sort the inflated tree into twenty-two slots. The private constructor passes twenty-one child
 * views from those slots to the parent binding and keeps the root. No variables are bound, so
 * invalidateAll, executeBindings and hasPendingBindings only set, clear and read one dirty flag.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SettingsBinding extends DisplaySettingsBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	/**
	 * Twenty-one child ids map to slots 1 through 21; the 22 given to mapBindings covers these and
	 * the root at slot 0.
	 */
	private static final SparseIntArray sparseIds;

	static {
		includedLayouts = null;
		sparseIds = new SparseIntArray();
		sparseIds.put(2131362795, 1);
		sparseIds.put(2131362797, 2);
		sparseIds.put(2131364543, 3);
		sparseIds.put(2131364551, 4);
		sparseIds.put(2131364545, 5);
		sparseIds.put(2131363394, 6);
		sparseIds.put(2131363397, 7);
		sparseIds.put(2131363396, 8);
		sparseIds.put(2131362178, 9);
		sparseIds.put(2131362181, 10);
		sparseIds.put(2131362180, 11);
		sparseIds.put(2131365488, 12);
		sparseIds.put(2131365509, 13);
		sparseIds.put(2131365493, 14);
		sparseIds.put(2131364546, 15);
		sparseIds.put(2131364547, 16);
		sparseIds.put(2131364550, 17);
		sparseIds.put(2131365507, 18);
		sparseIds.put(2131363267, 19);
		sparseIds.put(2131365495, 20);
		sparseIds.put(2131364548, 21);
	}
	/**
	 * Every bit is set at construction, so a pending rebind is reported until executeBindings has
	 * run once.
	 */
	private long dirtyFlags = -1L;
	@NonNull
	private final FrameLayout rootLayout;

	public SettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 22, includedLayouts, sparseIds));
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
                // The flag is set inside the lock before requestRebind is called outside it, so a
                // concurrent hasPendingBindings sees the pending state.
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
        // Returns true for any variable id while storing nothing.
        return true;
	}
	private SettingsBinding(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// Views are passed in the order of the parent's constructor parameters rather than by
		// slot. Slot 9, mapped from id 2131362178, comes first as a RelativeLayout, and slot 21 is
		// passed further down as a DiscreteSeekBar. Renumbering a slot in sparseIds means changing
		// the matching index here as well.
		super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.Button) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.Button) bindings[5]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (com.teltatro.views.widgets.discreteseekbar.DiscreteSeekBar) bindings[21]
            , (com.zalsalix.ui.WgrTextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.Button) bindings[14]
            , (com.teltatro.views.widgets.discreteseekbar.DiscreteSeekBar) bindings[20]
            , (com.zalsalix.ui.WgrTextView) bindings[18]
            , (android.widget.TextView) bindings[13]
            );
		// Slot 0 is the root; clearing its tag and then calling setRootTag leaves this binding
		// recorded on the root before invalidateAll schedules the first pass.
		this.rootLayout = (android.widget.FrameLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

}
