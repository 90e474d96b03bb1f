/*
 * Concrete binding for a lesson card layout whose sixteen views it passes to UnitCardBinding's
 * constructor. mapBindings fills a 16-slot array using viewIdIndex, with slot 0 as the CardView
 * root, and the private constructor casts each slot to the type the superclass expects. No
 * variables exist, so pendingFlags only tracks whether a rebind is queued, and executeBindings
 * just clears it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.RCImageView;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.zalsalix.ui.common.CornerTextLabel;

public class LessonCardBinding4 extends UnitCardBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	@Nullable
	private static final SparseIntArray viewIdIndex;
	private long pendingFlags;

	public LessonCardBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// The count 16 is one slot for the root plus the fifteen ids in viewIdIndex.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includedLayouts, viewIdIndex));
	}

	@Override
	protected void executeBindings() { synchronized(this) { this.pendingFlags = 0L; } }

	@Override
	public boolean hasPendingBindings() { synchronized(this) { if(this.pendingFlags == 0L) { return false; } else { return true; } } }

	/**
	 * Ignores every variable and reports success, so setting one never changes the card.
	 */
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) { return true; }

	@Override
	public void invalidateAll() { synchronized(this) { this.pendingFlags = 1L; } this.requestRebind(); }

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

	private LessonCardBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slots are passed in the superclass's parameter order, not index order. For example, the
		// Barrier from slot 13 comes first and the CardView root from slot 0 second. Any change to
		// viewIdIndex must keep each slot's view type matching its cast here, or a
		// ClassCastException is thrown.
		super(bindingComponent, root, 0, (Barrier)bindings[13], (CardView)bindings[0], (RCImageView)bindings[3], (RCRelativeLayout)bindings[2], (FrameLayout)bindings[12], (ConstraintLayout)bindings[7], (TextView)bindings[8], (TextView)bindings[9], (ConstraintLayout)bindings[1], (ProgressBar)bindings[10], (LinearLayout)bindings[6], (View)bindings[11], (View)bindings[14], (TextView)bindings[4], (CornerTextLabel)bindings[5], (ImageView)bindings[15]);
		this.pendingFlags = -1L;
		// card is a superclass field. Its tag is cleared before setRootTag stores this binding on
		// root.
		this.card.setTag((Object)null);
		this.setRootTag(root);
		this.invalidateAll();
	}

	static {
		includedLayouts = null;
		viewIdIndex = new SparseIntArray();
		// Fifteen ids fill slots 1 through 15. Slot 0 needs no entry because mapBindings places
		// the root there.
		viewIdIndex.put(2131364011, 1);
		viewIdIndex.put(2131363349, 2);
		viewIdIndex.put(2131362648, 3);
		viewIdIndex.put(2131365455, 4);
		viewIdIndex.put(2131365562, 5);
		viewIdIndex.put(2131364498, 6);
		viewIdIndex.put(2131363820, 7);
		viewIdIndex.put(2131363821, 8);
		viewIdIndex.put(2131363822, 9);
		viewIdIndex.put(2131364476, 10);
		viewIdIndex.put(2131365210, 11);
		viewIdIndex.put(2131363529, 12);
		viewIdIndex.put(2131362101, 13);
		viewIdIndex.put(2131365211, 14);
		viewIdIndex.put(2131365814, 15);
	}
}
