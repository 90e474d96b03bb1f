/*
 * Concrete binding for an edit-word layout, built on EditWordBinding and declaring no binding
 * variables. A five-slot bindings array is mapped from the root, and all five views, including the
 * root at slot 0, go to the superclass. A rebind only clears mDirtyFlags, and invalidateAll sets
 * the flag again and schedules one.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class WgrEditBinding extends EditWordBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    // View的存放Map集合：Map<@IdRes Integer viewId, Integer index>
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // 添加可以通过生成的数据绑定方法访问的View，只有ID存在时才可以访问
        sViewsWithIds.put(R.id.simple_text_container, 1);
        sViewsWithIds.put(R.id.radical, 2);
        sViewsWithIds.put(R.id.simple_text_small, 3);
        sViewsWithIds.put(R.id.search_text, 4);
    }
    /**
     * Holds the pending-rebind state; only the values 1 (pending) and 0 (bound) are written.
     */
    private long mDirtyFlags = -1L;
    
    public WgrEditBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Slot count 5 is index 0 for the root plus the four registered ids at 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WgrEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 1 are both cast to WgrTextView, so their order decides which inherited field
        // gets which view; slot 3 must be an EditText.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.zalsalix.ui.WgrTextView) bindings[2]
            , (android.view.View) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (com.zalsalix.ui.WgrTextView) bindings[1]
            );
        // The inherited editWordLayoutContainer receives the root; its mapping tag is cleared
        // here.
        this.editWordLayoutContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Always set to 1, whatever the previous value, before requesting a rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Reports success for any id without storing anything, since this binding declares no
        // variables.
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind; views keep whatever state they already have.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
}
