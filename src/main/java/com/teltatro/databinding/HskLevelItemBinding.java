/*
 * Binds a list-item layout rooted in a FrameLayout. The public constructor maps the inflated tree
 * into sixteen slots. The private constructor passes fifteen child views from those slots to the
 * parent binding and keeps the root. Because no variables or observable fields exist, the binding
 * cycle reduces to a dirty flag: invalidateAll sets it and requests a rebind, executeBindings
 * resets it to 0, and hasPendingBindings reads it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class HskLevelItemBinding extends LessonCardBinding2 {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	/**
	 * Fifteen child ids map to slots 1 through 15, matching the count of 16 given to mapBindings,
	 * with slot 0 kept for the root.
	 */
	private static final SparseIntArray sparseIds;

	static {
		includedLayouts = null;
		sparseIds = new SparseIntArray();
		sparseIds.put(2131362297, 1);
		sparseIds.put(2131362582, 2);
		sparseIds.put(2131362677, 3);
		sparseIds.put(2131365415, 4);
		sparseIds.put(2131364916, 5);
		sparseIds.put(2131365456, 6);
		sparseIds.put(2131365275, 7);
		sparseIds.put(2131365455, 8);
		sparseIds.put(2131363725, 9);
		sparseIds.put(2131364491, 10);
		sparseIds.put(2131364506, 11);
		sparseIds.put(2131364666, 12);
		sparseIds.put(2131364665, 13);
		sparseIds.put(2131362366, 14);
		sparseIds.put(2131364174, 15);
	}
	/**
	 * Initialised to all bits set, so hasPendingBindings is true until executeBindings first runs.
	 */
	private long dirtyFlags = -1L;
	@NonNull
	private final FrameLayout rootLayout;

	public HskLevelItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includedLayouts, sparseIds));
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
                // Setting the flag before requestRebind means hasPendingBindings reports true
                // until the scheduled executeBindings resets it to 0.
                dirtyFlags = 1;
        }
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// The super call registers 0 local fields, so there are no observed fields whose changes
		// need a rebind.
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
	}
	private HskLevelItemBinding(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// Views go to the parent in its parameter order, not slot order. For example, slot 14,
		// mapped from id 2131362366, is passed second as an RCImageView, and slot 1 is passed
		// first as a CardView. Each cast must match the view type the layout places at that id, or
		// construction fails with ClassCastException.
		super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (com.teltatro.views.widgets.RCImageView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.teltatro.views.widgets.RCRelativeLayout) bindings[3]
            , (com.teltatro.hskreading.views.HSKLevelTag) bindings[9]
            , (android.widget.ImageView) bindings[15]
            , (com.teltatro.hskreading.views.HSKProgressIcon) bindings[10]
            , (com.zalsalix.ui.common.ProgressLabel) bindings[11]
            , (com.teltatro.views.widgets.RCRelativeLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (com.teltatro.hskreading.views.TopCropImageView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
		// Slot 0 is the root. Its tag is cleared after mapping, setRootTag stores this binding on
		// it, and invalidateAll then marks the binding dirty for the first pass.
		this.rootLayout = (android.widget.FrameLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

}
