/*
 * Binds a layout whose views are found by id and handed to the WordCardBinding10 superclass, with
 * no variables or observed fields. The public constructor has mapBindings fill an eight-slot array
 * from root. The private constructor casts each slot to the superclass's view types, then
 * invalidateAll marks the binding dirty and requests a rebind. executeBindings only clears the
 * flag, so after that pass hasPendingBindings is false until invalidateAll runs again.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CelebrateWordBindingImpl extends WordCardBinding10  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id to its slot in the bindings array. Slot 0 is not in the table;
        // its view is passed on below as mainContainer.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362010, 1);
        sViewsWithIds.put(2131365916, 2);
        sViewsWithIds.put(2131363492, 3);
        sViewsWithIds.put(2131365913, 4);
        sViewsWithIds.put(2131365570, 5);
        sViewsWithIds.put(2131365238, 6);
        sViewsWithIds.put(2131362336, 7);
    }

    public CelebrateWordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size: slot 0 plus the seven table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CelebrateWordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no local fields are observed. Each cast throws ClassCastException if a slot
        // holds a different view type.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.teltatro.lesson.question.choose.base.view.CelebrateView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.teltatro.views.widgets.RCRelativeLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (com.teltatro.views.widgets.WordLayout) bindings[4]
            , (android.widget.ImageView) bindings[2]
            );
        // the root view is held by the superclass
        this.mainContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which executeBindings clears under the same lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Reports any variable as set without storing it, since this class has no variable
            // fields.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No views are updated; clearing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
