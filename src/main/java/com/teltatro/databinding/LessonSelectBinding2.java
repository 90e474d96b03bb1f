/*
 * Concrete LessonSelectBinding that maps the layout's id-tagged views into the parent's fields and
 * binds no data. setVariable returns true without storing anything, onFieldChange ignores every
 * change, and executeBindings only clears the dirty flag that invalidateAll sets. The flag,
 * guarded by this instance's lock, is the only state the class adds.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LessonSelectBinding2 extends LessonSelectBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes;
	@Nullable
	private static final SparseIntArray viewIdToIndex;

	static {
		includes = null;
		// Maps each view id to its slot in the array that mapBindings fills. The constructor reads
		// the root ConstraintLayout from slot 0 and passes slots 1 to 9 to the superclass. This is
		// why the array size passed below is 10, one more than the nine mapped ids.
		viewIdToIndex = new SparseIntArray();
		viewIdToIndex.put(2131363294, 1);
		viewIdToIndex.put(2131365162, 2);
		viewIdToIndex.put(2131364820, 3);
		viewIdToIndex.put(2131363193, 4);
		viewIdToIndex.put(2131365823, 5);
		viewIdToIndex.put(2131364961, 6);
		viewIdToIndex.put(2131364716, 7);
		viewIdToIndex.put(2131363954, 8);
		viewIdToIndex.put(2131364500, 9);
	}
	// views
	@NonNull
	private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

	public LessonSelectBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewIdToIndex));
	}
	private LessonSelectBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 0 is the local field count: no observable fields are tracked, which matches
		// onFieldChange returning false.
		super(bindingComponent, root, 0
			, (com.teltatro.ui.tt.GradientLayout) bindings[4]
			, (com.teltatro.profile.view.HeaderBar) bindings[1]
			, (com.teltatro.views.widgets.LessonLoadingView) bindings[8]
			, (com.teltatro.views.widgets.HCProgressBar) bindings[9]
			, (com.zalsalix.ui.common.HCButton) bindings[7]
			, (androidx.recyclerview.widget.RecyclerView) bindings[3]
			, (com.teltatro.walkman.widgets.WordsSentenceModeButton) bindings[6]
			, (com.teltatro.ui.StageSelectButton) bindings[2]
			, (com.teltatro.views.widgets.NotificationLayout) bindings[5]
			);
		this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		// Marks the binding dirty and requests a rebind, so hasPendingBindings reports true until
		// the first binding pass runs executeBindings.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// The field initializer sets every bit, but it has already run when the constructor
			// reaches invalidateAll. The value seen after construction is therefore 1 until
			// executeBindings sets it to zero.
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// Reads under the same lock as the writers, so it sees the latest value set by
			// invalidateAll or executeBindings.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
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
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
}
