/*
 * A concrete binding whose root is an RCRelativeLayout holding a linear row, an image and a text
 * view. A single mapBindings walk fills four slots: the root at 0 and the three mapped ids at 1 to
 * 3. The constructor passes slots 1 to 3 to the superclass in order. With no variables to bind,
 * dirtyFlags only marks a pending rebind: invalidateAll sets it, and executeBindings clears it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.RCRelativeLayout;

public class RelativeCardBinding2 extends CoinBinding {

	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

	private static final SparseIntArray viewIdMap = new SparseIntArray();

	// view id -> index in the bindings array
	static {
		// Example: a child with id 2131362134 fills slot 1 and becomes the LinearLayout argument.
		viewIdMap.put(2131362134, 1);
		viewIdMap.put(2131362488, 2);
		viewIdMap.put(2131362499, 3);
	}
	private final RCRelativeLayout container;

	/**
	 * The starting -1 is replaced by 1 in the constructor through invalidateAll.
	 */
	private long dirtyFlags = -1;
	public RelativeCardBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// The slot count of 4 is the root plus the three ids mapped above.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
	}

	private RelativeCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (LinearLayout) bindings[1]
				, (ImageView) bindings[2]
				, (TextView) bindings[3]
		);
		this.container = (RCRelativeLayout) bindings[0];
		// Clears the root tag that mapping consumed, then setRootTag attaches this binding to the
		// root view.
		this.container.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// The lock keeps the 64-bit write visible and whole for hasPendingBindings on any
			// thread.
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
		// The binding has no variables, so the value is dropped and the method reports true for
		// any id.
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
			// Resets the flag so hasPendingBindings returns false. No view is touched.
			this.dirtyFlags = 0;
		}
	}
	
}
