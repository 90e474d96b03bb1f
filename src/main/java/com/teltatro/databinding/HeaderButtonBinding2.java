/*
 * Connects the views of a layout whose root is a ConstraintLayout to its IntroPageBinding3 base;
 * the binding keeps no variables and observes no fields. mapBindings fills six slots from the
 * static id table, with the root first, and the private constructor casts and forwards them.
 * dirtyFlags is guarded by the instance lock and only records whether a rebind is pending.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.profile.view.HeaderBar;
import com.zalsalix.ui.common.HCButton;

public class HeaderButtonBinding2 extends IntroPageBinding3  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdToIndex;

    static {
        includedLayouts = null;
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.header, 1);
        viewIdToIndex.put(R.id.lv_reward, 2);
        viewIdToIndex.put(R.id.tv_lesson_header, 3);
        viewIdToIndex.put(R.id.tv_lesson_sub_header, 4);
        viewIdToIndex.put(R.id.btn_update, 5);
    }

    /**
     * Starts with all bits set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows it to 0x1.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public HeaderButtonBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdToIndex));
    }
    private HeaderButtonBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order: the superclass receives btn_update (5), header
        // (1), lv_reward (2), tv_lesson_sub_header (4) and tv_lesson_header (3).
        super(bindingComponent, root, 0
            , (HCButton) bindings[5]
            , (HeaderBar) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
            // Reports any variable id as handled and stores nothing.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero local fields, so no change notification can require a
        // rebind.
        return false;
        }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
