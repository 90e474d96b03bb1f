/*
 * Maps a word item layout into the six view fields of WordItemBinding9: hanzi, mnemonic text and
 * image, pinyin, speaker button and translation. mapBindings builds a seven-slot array in one pass
 * over the view tree. The private constructor casts slots 1 to 6 into the parent in slot order,
 * and the root gets this binding attached. With no variables to bind, invalidateAll,
 * hasPendingBindings and executeBindings only set, read and clear a dirty flag.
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
 * Binding for layout/word_item_v2. It maps the root and 6 child views into the fields of WordItemBinding9.
 */
public class WordItemBinding9Impl extends WordItemBinding9 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the order of the parent's constructor parameters; for example,
        // R.id.translation is slot 6, the last argument.
        sViewsWithIds.put(R.id.hanzi, 1);
        sViewsWithIds.put(R.id.mnemonic, 2);
        sViewsWithIds.put(R.id.mnemonic_image, 3);
        sViewsWithIds.put(R.id.pinyin, 4);
        sViewsWithIds.put(R.id.speaker, 5);
        sViewsWithIds.put(R.id.translation, 6);
    }
    @NonNull
    private final View mboundView0;
    private long mDirtyFlags = -1L;

    public WordItemBinding9Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 = root slot 0 plus six child slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private WordItemBinding9Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 2, 4 and 6 are all TextViews, so an ordering mistake compiles; keep the
        // arguments matched to the table.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
            , (android.widget.TextView) bindings[6]);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules a rebind that only clears the dirty flag.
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
            // True until executeBindings has cleared the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The rebind resets the flag and changes no view.
            mDirtyFlags = 0;
        }
    }
}
