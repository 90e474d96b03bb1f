/*
 * A concrete binding for a layout holding two horizontal reading cards inside a linear row under a
 * frame root. mapBindings walks the root once and fills a four-slot array. Slot 0 is the root, and
 * the static id map places the other three views. It binds no variables. dirtyFlags only tracks
 * whether a rebind is pending: invalidateAll sets it and schedules a rebind, and executeBindings
 * clears it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.hskreading.views.HSKReadingHorCard;

public class HorCardPairBinding extends HskReadingHorCardsBinding {

	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

	private static final SparseIntArray viewIdMap = new SparseIntArray();

	// view id -> index in the bindings array
	static {
		// Example: a child with id 2131362298 lands in bindings[2], which the constructor passes
		// as the first card.
		viewIdMap.put(2131363997, 1);
		viewIdMap.put(2131362298, 2);
		viewIdMap.put(2131362299, 3);
	}
	private final FrameLayout rootContainer;

	/**
	 * The value starts at -1 but is overwritten with 1 by invalidateAll in the constructor. It
	 * reads 0 only after executeBindings has run.
	 */
	private long dirtyFlags = -1;
	public HorCardPairBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// The slot count of 4 is the root at index 0 plus the three mapped ids.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
	}

	private HorCardPairBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The argument order follows the superclass constructor, not the index order, so
		// bindings[1] is passed last.
		super(bindingComponent, root, 0
				, (HSKReadingHorCard) bindings[2]
				, (HSKReadingHorCard) bindings[3]
				, (LinearLayout) bindings[1]
		);
		this.rootContainer = (FrameLayout) bindings[0];
		// Clears the tag that mapping read from the root, then setRootTag records this binding on
		// the root view.
		this.rootContainer.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		// The lock guards the 64-bit flag, because Java does not guarantee atomic long writes. It
		// is also needed because requestRebind may lead executeBindings to run on another thread.
		synchronized(this) {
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
		// No variables exist, so any id is accepted, nothing is stored and the method returns
		// true.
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
			// Clearing the flag is the only work, so hasPendingBindings turns false after the
			// first pass.
			this.dirtyFlags = 0;
		}
	}
	
}
