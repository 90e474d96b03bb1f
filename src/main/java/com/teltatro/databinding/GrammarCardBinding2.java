/*
 * Concrete binding for a grammar-card layout that declares no binding variables. The constructor
 * first maps the inflated view tree into a five-slot array, then hands those views to the
 * superclass and marks everything dirty. The rebind cycle only toggles mDirtyFlags: invalidateAll
 * sets it, hasPendingBindings reads it, and executeBindings clears it, all under the instance
 * lock.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class GrammarCardBinding2 extends GrammarCardBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    // View的存放Map集合：Map<@IdRes Integer viewId, Integer index>
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // 添加可以通过生成的数据绑定方法访问的View，只有ID存在时才可以访问
        sViewsWithIds.put(R.id.key_text, 1);
        // This entry is keyed by a raw number instead of an R.id constant; whatever view carries
        // it lands at index 2, which the constructor casts to LottieAnimationView.
        sViewsWithIds.put(2131363205, 2);
        sViewsWithIds.put(R.id.grammar_card_bg, 3);
        sViewsWithIds.put(R.id.banner_tag, 4);
    }
    /**
     * Starts at -1, but the constructor's invalidateAll immediately overwrites it with 1, so
     * pending bindings report true until executeBindings runs.
     */
    private long mDirtyFlags = -1L;
    
    public GrammarCardBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The count 5 covers slot 0 for the root plus indices 1 to 4 from sViewsWithIds; an index
        // at or beyond the count would fall outside the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private GrammarCardBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view actually inflated at that index, or construction throws
        // ClassCastException; slot 0 is the root ConstraintLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (com.teltatro.lesson.view.HC3GrammarCardBackgroundView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the tag the root carried for mapping, which is no longer needed once the bindings
        // array is built.
        this.wholeLayout.setTag(null);
        // Tags the root with this binding before invalidateAll requests the first rebind.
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
            return mDirtyFlags != 0;
        }
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags; no view values are written, so a rebind leaves the views
            // unchanged.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 passed to the superclass, no observed field exists, so no
        // change ever triggers a rebind.
        return false;
    }
    
}
