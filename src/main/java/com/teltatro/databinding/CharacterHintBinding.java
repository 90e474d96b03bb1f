/*
 * Binds a layout with a FrameLayout root to the view fields declared by CharacterHintBindingBase,
 * and keeps a dirty flag that records whether a rebind is pending. The public constructor asks
 * ViewDataBinding.mapBindings to walk the root and fill a seven-slot array: slot 0 is the root,
 * and slots 1 to 6 hold the views listed in sViewsWithIds. The private constructor then casts each
 * slot to its view type. No variables or observable fields are bound, so a rebind only clears the
 * flag.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class CharacterHintBinding extends CharacterHintBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each value is the slot of the bindings array where mapBindings stores the view with that
        // id. The casts in the private constructor read these same numbers, so changing one here
        // means changing the matching index there.
        sViewsWithIds.put(R.id.gray_guide, 1);
        sViewsWithIds.put(R.id.copy_btn, 2);
        sViewsWithIds.put(R.id.copy_scheme, 3);
        sViewsWithIds.put(R.id.hint_text, 4);
        sViewsWithIds.put(R.id.close_hint, 5);
        sViewsWithIds.put(R.id.server_content, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public CharacterHintBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the array size: the root at index 0 plus the six ids above, with 6 as the
        // highest index read.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CharacterHintBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // The root's tag is cleared before setRootTag records this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit stands for everything being dirty; requestRebind then schedules
                // executeBindings, which sets the flag back to 0.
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
            // Every variable id is reported as set, although nothing is stored.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
