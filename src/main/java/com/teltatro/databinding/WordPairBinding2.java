/*
 * Adapts a FrameLayout-rooted word pair layout to WordPairBinding and hands its two WordLayout
 * containers to the superclass. mapBindings fills three slots: the root at 0 and the two ids at 1
 * and 2, which the private constructor reads back. One dirty bit tracks a pending rebind, and the
 * rebind only clears it.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltatro.R;

public class WordPairBinding2 extends WordPairBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Index 1 becomes the superclass's first argument and index 2 its second, so swapping
        // these numbers swaps the two containers.
        sViewsWithIds.put(R.id.activity_wordpairselect_chinese_container, 1);
        sViewsWithIds.put(R.id.activity_wordpairselect_english_container, 2);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public WordPairBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root plus two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WordPairBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.teltatro.views.widgets.WordLayout) bindings[1]
            , (com.teltatro.views.widgets.WordLayout) bindings[2]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // The plain tag is cleared, then setRootTag leaves the root pointing at this binding;
        // invalidateAll then sets bit 0x1 and queues a rebind.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until executeBindings clears the flag.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Any variable id is reported as set, though nothing is kept.
            return true;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The rebind consists only of this reset.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
