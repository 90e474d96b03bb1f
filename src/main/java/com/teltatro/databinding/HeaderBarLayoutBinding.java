/*
 * Binds the root and six views to HanziDetailBinding's fields: two LinearLayouts, a TextView, a
 * HeaderBar, a WgrTextView and an HCProgressBar. mapBindings walks the inflated root into a 7-slot
 * array. The private constructor casts slots 1 to 6 and stores this binding on the root. The
 * dirty-flag methods report whether a rebind is pending, and executeBindings resets them without
 * setting any view property.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

/**
 * Binding for layout/activity_hsk_multiple_word_detal (internal id 53). It maps the root and 6 child views into the fields of HanziDetailBinding.
 */
public class HeaderBarLayoutBinding extends HanziDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 must stay in the same order as the casts in the private constructor; a
        // mismatch would put views in the wrong fields or throw ClassCastException.
        sViewsWithIds.put(R.id.contentLayout, 1);
        sViewsWithIds.put(R.id.hanzi, 2);
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.meaningLayout, 4);
        sViewsWithIds.put(R.id.pinyin, 5);
        sViewsWithIds.put(R.id.progress, 6);
    }
    @NonNull
    private final View mboundView0;
    /**
     * Starts fully dirty (-1) until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public HeaderBarLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 = the root plus six id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private HeaderBarLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.teltatro.profile.view.HeaderBar) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.zalsalix.ui.WgrTextView) bindings[5]
            , (com.teltatro.views.widgets.HCProgressBar) bindings[6]);
        this.mboundView0 = (View) bindings[0];
        // Clears the inflation tag before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0 and schedules a rebind.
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
            // The initial -1 also counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags.
            mDirtyFlags = 0;
        }
    }
}
