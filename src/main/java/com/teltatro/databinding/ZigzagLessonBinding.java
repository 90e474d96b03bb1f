/*
 * Binds a layout rooted in a FrameLayout and passes fourteen of its views to QuestionCardBinding,
 * a mix of ConstraintLayouts, TextViews, LinearLayouts, ImageViews and one ZigzagFrameLayout,
 * while keeping the root privately. mapBindings fills a fifteen-slot array with the root at 0 and
 * the id-mapped views at 1 to 14. The superclass argument order differs from the slot order, so
 * the casts in the private constructor are the only link between a view id and the field it lands
 * in. Construction clears the root tag, registers the binding and marks it dirty, and
 * executeBindings only clears that mark.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ZigzagLessonBinding extends QuestionCardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot numbers, not the order of these puts, decide each view's superclass argument;
        // for example, the view put at 7 is cast to ZigzagFrameLayout and passed sixth.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362533, 1);
        sViewsWithIds.put(2131365375, 2);
        sViewsWithIds.put(2131364361, 3);
        sViewsWithIds.put(2131365570, 4);
        sViewsWithIds.put(2131365126, 5);
        sViewsWithIds.put(2131364565, 6);
        sViewsWithIds.put(2131364569, 7);
        sViewsWithIds.put(2131364570, 8);
        sViewsWithIds.put(2131364573, 9);
        sViewsWithIds.put(2131364574, 10);
        sViewsWithIds.put(2131364568, 11);
        sViewsWithIds.put(2131364567, 12);
        sViewsWithIds.put(2131364576, 13);
        sViewsWithIds.put(2131364578, 14);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;

    public ZigzagLessonBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 15 is the root plus the fourteen views in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ZigzagLessonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts read slots 1, 3, 6, 12, 11, 7, 8, 9, 10, 13, 14, 5, 2 and 4 in turn, so each
        // superclass parameter's type must match the view stored at its slot.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.teltatro.lesson.view.ZigzagFrameLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Slot 0 is the root, which the superclass does not receive, so it is kept here only so
        // its tag can be cleared.
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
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
        // Clearing the flag is all a rebind does here, so hasPendingBindings turns false once the
        // scheduled executeBindings has run.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
