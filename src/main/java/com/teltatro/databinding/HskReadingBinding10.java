/*
 * Concrete binding for a bookshelf-style screen. mapBindings fills a thirteen-slot array from the
 * inflated tree: slot 0 is the FrameLayout root and slots 1 to 12 hold views looked up by id. The
 * constructor passes those twelve views to the parent class in its parameter order. There are no
 * variables, so the dirty flag only marks whether a rebind is pending, and executeBindings just
 * clears it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.hskreading.views.HSKBookshelfView;
import com.teltatro.hskreading.views.HSKCategoryView;
import com.teltatro.views.widgets.HCProgressBar;
import com.zalsalix.ui.common.FlowerTitle;
import com.zalsalix.ui.common.HCButton;
import com.zalsalix.ui.common.TagView3;

public class HskReadingBinding10 extends HskBookshelfBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view id -> index in the bindings array
    static {
        // Each id is paired with its slot in the bindings array, and the constructor reads that
        // slot back. For example, the view registered at slot 5 arrives as bindings[5] and is cast
        // to HSKBookshelfView as the third parent argument.
        sViewsWithIds.put(2131364896, 1);
        sViewsWithIds.put(2131364445, 2);
        sViewsWithIds.put(2131364632, 3);
        sViewsWithIds.put(2131364629, 4);
        sViewsWithIds.put(2131362177, 5);
        sViewsWithIds.put(2131365727, 6);
        sViewsWithIds.put(2131364443, 7);
        sViewsWithIds.put(2131364841, 8);
        sViewsWithIds.put(2131361931, 9);
        sViewsWithIds.put(2131364840, 10);
        sViewsWithIds.put(2131361927, 11);
        sViewsWithIds.put(2131364475, 12);
    }
    @NonNull
    private final FrameLayout frameRoot;

    public HskReadingBinding10(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the root slot plus the twelve ids registered above. A slot number of 13 or more
        // here would fall outside the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private HskReadingBinding10(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order: slot 11 comes
        // first, slot 9 second and slot 5 third. Each cast must match the view type at that slot,
        // or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (HCButton) bindings[11]
            , (TagView3) bindings[9]
            , (HSKBookshelfView) bindings[5]
            , (FrameLayout) bindings[7]
            , (ConstraintLayout) bindings[2]
            , (HCProgressBar) bindings[12]
            , (HSKCategoryView) bindings[4]
            , (HSKCategoryView) bindings[3]
            , (LinearLayout) bindings[10]
            , (FlowerTitle) bindings[8]
            , (NestedScrollView) bindings[1]
            , (ConstraintLayout) bindings[6]
            );
        this.frameRoot = (FrameLayout) bindings[0];
        // Drops the layout tag on the root, then setRootTag records this binding on root so it can
        // be looked up from the view.
        this.frameRoot.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 0x1 and asks the runtime for a rebind, which only resets the
        // flag.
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
            // The flag is read under the same lock that invalidateAll and executeBindings use, so
            // a concurrent reset cannot be half-seen.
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
    /**
     * Runs after super but before the constructor body. invalidateAll then overwrites the all-ones
     * value with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
