/*
 * Concrete binding for a linear layout of two texts, a SubcomponentJointView and a plain view,
 * which it passes to CharacterJointBinding's constructor. mapBindings fills a five-slot array from
 * viewIdIndex, with the root at slot 0. Having no variables, the binding only toggles
 * pendingFlags. It is set at construction and by invalidateAll and cleared by executeBindings, and
 * no view is ever updated.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.review.kotlin.widget.SubcomponentJointView;

public class SubcomponentJointBinding extends CharacterJointBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	@Nullable
	private static final SparseIntArray viewIdIndex;
	@NonNull
	private final LinearLayout rootLayout;
	private long pendingFlags;

	public SubcomponentJointBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Five slots are the root plus the four ids registered in viewIdIndex.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdIndex));
	}

	@Override
	protected void executeBindings() { synchronized(this) { this.pendingFlags = 0L; } }

	@Override
	public boolean hasPendingBindings() { synchronized(this) { if(this.pendingFlags == 0L) { return false; } else { return true; } } }

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) { return true; }

	@Override
	public void invalidateAll() { synchronized(this) { this.pendingFlags = 1L; } this.requestRebind(); }

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

	private SubcomponentJointBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slots go in superclass parameter order: 1, 4, 3, then 2. Each cast must match the view
		// type at that id, or construction throws ClassCastException.
		super(bindingComponent, root, 0, (TextView)bindings[1], (View)bindings[4], (SubcomponentJointView)bindings[3], (TextView)bindings[2]);
		// Nonzero marks a rebind as pending until executeBindings runs.
		this.pendingFlags = -1L;
		this.rootLayout = (LinearLayout)bindings[0];
		// Clears the root tag before setRootTag stores this binding on root.
		this.rootLayout.setTag((Object)null);
		this.setRootTag(root);
		this.invalidateAll();
	}

	static {
		includedLayouts = null;
		viewIdIndex = new SparseIntArray();
		// The ids fill slots 1 to 4, which the constructor reads as two TextViews, a plain View
		// and the SubcomponentJointView.
		viewIdIndex.put(2131362386, 1);
		viewIdIndex.put(2131365570, 2);
		viewIdIndex.put(2131363672, 3);
		viewIdIndex.put(2131362802, 4);
	}
}
