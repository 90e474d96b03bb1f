/*
 * Binds a layout with no variables: the root plus baseContainer, options, pinyin and title, handed
 * in that order to OptionsPinyinBinding. The dirty flag is the only state; invalidateAll raises it
 * and executeBindings lowers it.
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
 * Binding for layout/fragment_tone5 (internal id 236). It maps the root and 4 child views into the fields of OptionsPinyinBinding.
 */
public class TitleListBinding extends OptionsPinyinBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids go to slots 1 to 4 in the superclass's parameter order; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.baseContainer, 1);
        sViewsWithIds.put(R.id.options, 2);
        sViewsWithIds.put(R.id.pinyin, 3);
        sViewsWithIds.put(R.id.title, 4);
    }
    @NonNull
    private final View mboundView0;
    /**
     * All bits set at first, so a pending rebind shows before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public TitleListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root and four children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TitleListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, options, in slot 2, must be a RecyclerView and pinyin, in slot 3, a
        // TextView, or the cast throws.
        super(bindingComponent, root, 0
            , (com.teltatro.views.widgets.ToolTipRelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]);
        this.mboundView0 = (View) bindings[0];
        // Removes the tag the library placed on the root for layout matching.
        this.mboundView0.setTag(null);
        // Links this binding to its root view.
        setRootTag(root);
        // Leaves one rebind queued at the end of construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Rebind is scheduled, not run here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock the writers use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores the variable and returns true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag to 0.
            mDirtyFlags = 0;
        }
    }
}
