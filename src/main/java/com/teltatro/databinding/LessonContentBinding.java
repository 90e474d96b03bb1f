/*
 * Binds a ConstraintLayout-rooted layout, handing twelve views to JudgeSentenceBinding and binding
 * no variables or observable fields. The public constructor has mapBindings fill a thirteen-slot
 * array, with the root in slot 0 and each id in sViewsWithIds at its listed slot. The private
 * constructor then casts the slots into the base constructor's parameters. A binding pass only
 * resets the dirty flag.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LessonContentBinding extends JudgeSentenceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots in this table run from 1 to 12. mapBindings is told there are 13 slots, so index 0
        // stays free for the root.
        sViewsWithIds.put(2131365868, 1);
        sViewsWithIds.put(2131364990, 2);
        sViewsWithIds.put(2131365126, 3);
        sViewsWithIds.put(2131365160, 4);
        sViewsWithIds.put(2131364981, 5);
        sViewsWithIds.put(2131365208, 6);
        sViewsWithIds.put(2131365570, 7);
        sViewsWithIds.put(2131363676, 8);
        sViewsWithIds.put(2131363674, 9);
        sViewsWithIds.put(2131363677, 10);
        sViewsWithIds.put(2131363673, 11);
        sViewsWithIds.put(2131362167, 12);
    }

    /**
     * Starts with all bits set, so hasPendingBindings reports true until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;


    public LessonContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a rebind is still owed. Within this class, executeBindings is the
            // only place that clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
          return true;
    }
    private LessonContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not numerically. For
        // example, bindings[12], the last id in the table, is the first view argument and is cast
        // to a plain View.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (com.teltatro.views.widgets.PowerFlowLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.zalsalix.ui.CanvasWordLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so DataBindingUtil can return it later for the same
        // view.
        setRootTag(root);
        invalidateAll();

    }
}
