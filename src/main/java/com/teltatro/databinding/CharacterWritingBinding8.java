/*
 * Binds a layout with no data variables to the view fields declared by CharacterWritingBinding7.
 * mapBindings walks the root once, putting the root at slot 0 and each view whose id is listed in
 * sViewsWithIds at that id's slot. The private constructor then casts those slots into the
 * superclass fields. Construction ends with invalidateAll, which marks the binding dirty and
 * requests a rebind; executeBindings only clears mDirtyFlags, so hasPendingBindings turns false
 * once that rebind runs.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CharacterWritingBinding8 extends CharacterWritingBinding7 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131365455, 1);
        sViewsWithIds.put(2131362415, 2);
        sViewsWithIds.put(2131362420, 3);
        sViewsWithIds.put(2131364361, 4);
        sViewsWithIds.put(2131364076, 5);
        sViewsWithIds.put(2131365126, 6);
        sViewsWithIds.put(2131365599, 7);
        sViewsWithIds.put(2131362422, 8);
        sViewsWithIds.put(2131365888, 9);
        sViewsWithIds.put(2131363353, 10);
    }

    /**
     * Starts at -1 (every bit set), becomes 0x1 in invalidateAll and 0 after executeBindings. Any
     * non-zero value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;

    public CharacterWritingBinding8(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CharacterWritingBinding8(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: the
        // CharacterWritingView field comes from slot 8 and the ToolTipRelativeLayout root from
        // slot 0. If the layout's view types change, a cast here fails with ClassCastException.
        super(bindingComponent, root, 0
            , (com.teltatro.views.widgets.ToolTipRelativeLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.teltatro.views.charlesson.CharacterWritingView) bindings[8]
            , (com.teltatro.views.widgets.CustomButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (com.teltatro.views.widgets.CustomButton) bindings[9]
            );
        // Clears the root's tag once its views are mapped, and setRootTag then attaches this
        // binding to root. invalidateAll comes last so the first rebind is requested only after
        // every field is set.
        this.baseContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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

    /**
     * The layout has no variables, so the id and value are ignored and every call reports true.
     */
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
}
