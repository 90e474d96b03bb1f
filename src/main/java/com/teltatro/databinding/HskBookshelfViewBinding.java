/*
 * Binds a layout rooted in a FrameLayout. The public constructor maps the inflated tree into nine
 * slots, and the private constructor hands eight child views from them to the parent binding while
 * keeping the root. No variables are bound, so executeBindings does nothing but clear the dirty
 * flag that invalidateAll sets before calling requestRebind.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class HskBookshelfViewBinding extends HskReadingBinding6 {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	/**
	 * Pairs each child view id with its array slot, 1 through 8; the count of 9 given to
	 * mapBindings covers these eight plus the root in slot 0.
	 */
	private static final SparseIntArray sparseIds;

	static {
		includedLayouts = null;
		sparseIds = new SparseIntArray();
		sparseIds.put(2131363692, 1);
		sparseIds.put(2131365468, 2);
		sparseIds.put(2131365455, 3);
		sparseIds.put(2131365266, 4);
		sparseIds.put(2131365918, 5);
		sparseIds.put(2131364198, 6);
		sparseIds.put(2131362175, 7);
		sparseIds.put(2131364625, 8);
	}
	/**
	 * All bits set at first, so a pending rebind is reported until the first executeBindings runs.
	 */
	private long dirtyFlags = -1L;
	@NonNull
	private final FrameLayout rootFrame;

	public HskBookshelfViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, sparseIds));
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
	private HskBookshelfViewBinding(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// The casts read slots in the order the parent constructor takes its views, not in slot
		// order. For example, id 2131363692 is mapped to slot 1, and slot 1 is passed as the
		// ConstraintLayout argument. A slot number changed in sparseIds has to be changed in the
		// matching cast here.
		super(bindingComponent, root, 0
            , (com.teltatro.hskreading.views.HSKBookshelfView2) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (com.teltatro.hskreading.views.HSKCategoryView) bindings[8]
            , (com.zalsalix.ui.common.SideTextButton) bindings[4]
            , (com.teltatro.hskreading.views.HSKTitleView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (com.teltatro.hskreading.views.HSKReadingWordCard) bindings[5]
            );
		// Slot 0 always holds the root. Its tag is cleared once mapping is done, setRootTag then
		// records this binding on the root view, and invalidateAll schedules the first pass.
		this.rootFrame = (android.widget.FrameLayout) bindings[0];
		this.rootFrame.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

}
