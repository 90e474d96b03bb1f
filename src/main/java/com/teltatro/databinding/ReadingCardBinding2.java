/*
 * A concrete binding for a word-review card laid out under a frame root. mapBindings fills a
 * nine-slot array in one walk of the hierarchy: the root goes in slot 0, and eight mapped children
 * fill slots 1 to 8. The constructor casts each slot to the view type the superclass expects. No
 * variables are bound, so dirtyFlags only records whether a rebind is pending. The constructor
 * sets it through invalidateAll, and executeBindings resets it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.hskreading.views.HSKReadingWordCard;
import com.teltatro.views.widgets.NotificationLayout;
import com.zalsalix.ui.common.FlowerTitle;

public class ReadingCardBinding2 extends WordReviewCardBinding {

	private static final ViewDataBinding.IncludedLayouts idMapStatic = null;

	private static final SparseIntArray viewIdMap = new SparseIntArray();

	// view id -> index in the bindings array
	static {
		// Example: id 2131363692 maps to slot 1, which reaches the superclass as its
		// ConstraintLayout argument.
		viewIdMap.put(2131363692, 1);
		viewIdMap.put(2131363080, 2);
		viewIdMap.put(2131365918, 3);
		viewIdMap.put(2131363551, 4);
		viewIdMap.put(2131363555, 5);
		viewIdMap.put(2131363564, 6);
		viewIdMap.put(2131363553, 7);
		viewIdMap.put(2131364198, 8);
	}
	private final FrameLayout rootContainer;

	/**
	 * The initial -1 is overwritten with 1 by the invalidateAll call in the constructor.
	 */
	private long dirtyFlags = -1;
	public ReadingCardBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Nine slots are needed: the root at index 0 plus the eight ids in the static map.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 9, idMapStatic, viewIdMap));
	}

	private ReadingCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The slots are passed in the superclass parameter order, not the index order. For
		// example, bindings[2] comes first as the FlowerTitle, and bindings[1] comes sixth.
		// Reordering these casts would misassign views or throw a ClassCastException.
		super(bindingComponent, root, 0
				, (FlowerTitle) bindings[2]
				, (CardView) bindings[4]
				, (TextView) bindings[7]
				, (ImageView) bindings[5]
				, (TextView) bindings[6]
				, (ConstraintLayout) bindings[1]
				, (NotificationLayout) bindings[8]
				, (HSKReadingWordCard) bindings[3]
		);
		this.rootContainer = (FrameLayout) bindings[0];
		// Removes the tag used during mapping, then setRootTag stores this binding on the root so
		// it can be found from the view.
		this.rootContainer.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		// Setting the flag under the lock keeps the long value consistent with the read in
		// hasPendingBindings. requestRebind then schedules executeBindings.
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
		// There are no variables, so the value is ignored and true is returned for any id.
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
			// Only clears the pending flag. No view is updated here.
			this.dirtyFlags = 0;
		}
	}
	
}
