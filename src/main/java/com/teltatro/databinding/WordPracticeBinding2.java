/*
 * Binds a thirteen-slot layout to the view fields of QuestionBinding6. mapBindings places the
 * ToolTipRelativeLayout root at slot 0 and the twelve ids listed in sViewsWithIds at slots 1 to
 * 12. The private constructor casts each slot and passes it in superclass parameter order. The
 * layout has no variables, so the rebind requested by invalidateAll only zeroes mDirtyFlags. After
 * that, hasPendingBindings returns false until invalidateAll is called again.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class WordPracticeBinding2 extends QuestionBinding6 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Twelve ids for slots 1 through 12 plus the root at slot 0 give the 13 passed to mapBindings.
     * Adding a view means adding an entry here and raising that count.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131364896, 1);
        sViewsWithIds.put(2131364891, 2);
        sViewsWithIds.put(2131364577, 3);
        sViewsWithIds.put(2131365472, 4);
        sViewsWithIds.put(2131362101, 5);
        sViewsWithIds.put(2131365126, 6);
        sViewsWithIds.put(2131365208, 7);
        sViewsWithIds.put(2131363078, 8);
        sViewsWithIds.put(2131365455, 9);
        sViewsWithIds.put(2131361955, 10);
        sViewsWithIds.put(2131364350, 11);
        sViewsWithIds.put(2131363205, 12);
    }

    private long mDirtyFlags = -1L;

    public WordPracticeBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private WordPracticeBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of order to match the superclass parameters: slot 10 comes first as
        // the PlainTextWithInputLabelView. Slots 11 and 9 each supply a PowerFlowLayout, so
        // swapping them would silently exchange two fields rather than fail a cast.
        super(bindingComponent, root, 0
            , (com.zalsalix.ui.PlainTextWithInputLabelView) bindings[10]
            , (androidx.constraintlayout.widget.Barrier) bindings[5]
            , (com.teltatro.views.widgets.ToolTipRelativeLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[12]
            , (com.teltatro.views.widgets.PowerFlowLayout) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (com.teltatro.views.widgets.CustomButton) bindings[6]
            , (com.teltatro.views.widgets.WordLayout) bindings[7]
            , (com.teltatro.views.widgets.PowerFlowLayout) bindings[9]
            , (com.teltatro.views.widgets.RCImageView) bindings[4]
            );
        // Runs after super so that baseContainer is already set. invalidateAll comes last so the
        // first rebind is requested for a fully built binding.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
