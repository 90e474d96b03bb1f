/*
 * Concrete binding for a rounded relative layout holding three texts, which it passes to
 * RewardInfoBinding's constructor. mapBindings fills a four-slot array from viewIdIndex, with the
 * root at slot 0. With no variables, pendingFlags only records a queued rebind, set by
 * construction and invalidateAll and cleared by executeBindings.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.RCRelativeLayout;

public class TripleTextLayoutBinding extends RewardInfoBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	@Nullable
	private static final SparseIntArray viewIdIndex;
	@NonNull
	private final RCRelativeLayout rootLayout;
	private long pendingFlags;

	public TripleTextLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Four slots are the root plus three ids from viewIdIndex.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdIndex));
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

	private TripleTextLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slots are passed in reverse, 3, 2, 1, so the superclass's first text is the view
		// registered last in viewIdIndex.
		super(bindingComponent, root, 0, (TextView)bindings[3], (TextView)bindings[2], (TextView)bindings[1]);
		this.pendingFlags = -1L;
		// The root must be an RCRelativeLayout, or this cast throws. Its tag is then cleared and
		// replaced by setRootTag's binding tag.
		this.rootLayout = (RCRelativeLayout)bindings[0];
		this.rootLayout.setTag((Object)null);
		this.setRootTag(root);
		this.invalidateAll();
	}

	static {
		includedLayouts = null;
		viewIdIndex = new SparseIntArray();
		// These ids fill slots 1 to 3, all read as TextViews by the constructor.
		viewIdIndex.put(2131365112, 1);
		viewIdIndex.put(2131364740, 2);
		viewIdIndex.put(2131364737, 3);
	}
}
