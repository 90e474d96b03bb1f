/*
 * Concrete data binding for a review word card layout. The constructor gathers six views with
 * mapBindings, passes them to ReviewWordCardBinding, clears the root's tag and stores the binding
 * on the root. With no variables or observed fields, the remaining overrides only set, report and
 * clear a single dirty flag.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class WordCardBinding2 extends ReviewWordCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Five IDs fill slots 1 to 5, and slot 0 is the root CardView, giving an array of 6.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.zhuyinTxt, 1);
        sViewsWithIds.put(R.id.pinyin, 2);
        sViewsWithIds.put(R.id.meaning, 3);
        sViewsWithIds.put(R.id.word_telling_hint, 4);
        sViewsWithIds.put(R.id.audioBtn, 5);
    }

    public WordCardBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WordCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in index order except that slot 5 comes before slot 4. Each cast must
        // match the view type held in that slot, or construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.zalsalix.ui.common.HCButton) bindings[5]
            , (com.teltatro.hskreading.views.VerticalSmoothWordView) bindings[4]
            );
        // Clears the root's layout tag; setRootTag then stores this binding on root so it can be
        // retrieved from the view.
        this.mainContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set to 1 rather than to all bits because one flag covers the whole layout.
                // requestRebind then schedules executeBindings, which clears it.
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
        synchronized(this) {
            // No expressions exist, so executing bindings only resets the flag that
            // hasPendingBindings checks.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
