/*
 * Connects a layout whose root is a ConstraintLayout to the view fields declared by
 * TypingInputBinding, and it binds no data variables. The static table assigns ten view ids to
 * slots 1–10 of the array that mapBindings fills, and slot 0 holds the root. The private
 * constructor casts each slot and passes it to the superclass in that class's parameter order. One
 * dirty flag tracks rebinding: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it, each under the instance lock.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CharLessonConstraintBinding extends TypingInputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts, so mapBindings resolves views only through the id table
        // below.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363249, 1);
        sViewsWithIds.put(2131365455, 2);
        sViewsWithIds.put(2131363523, 3);
        sViewsWithIds.put(2131365710, 4);
        sViewsWithIds.put(2131363522, 5);
        sViewsWithIds.put(2131363513, 6);
        sViewsWithIds.put(2131364366, 7);
        sViewsWithIds.put(2131361964, 8);
        sViewsWithIds.put(2131362881, 9);
        sViewsWithIds.put(2131364021, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CharLessonConstraintBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 is the size of the slot array: the root at slot 0 plus the ten ids in the
        // table. It must be greater than the highest slot number used there.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CharLessonConstraintBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the superclass constructor. For example, the view whose id
        // maps to slot 8 becomes the first TextView argument, and slot 1 becomes the Guideline.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (androidx.constraintlayout.widget.Guideline) bindings[1]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.EditText) bindings[5]
                , (android.widget.FrameLayout) bindings[3]
                , (android.view.View) bindings[10]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
        );
        // Slot 0 is the root itself, and this class keeps it in its own field rather than passing
        // it up.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so that later lookups from that view return this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With nothing bound, a single bit is enough to mark the layout as stale.
                // requestRebind then schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, so both the initial all-ones value and the
            // single bit report true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts any variable id and ignores the value, yet reports true.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so executing only clears the flag, and
            // hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
