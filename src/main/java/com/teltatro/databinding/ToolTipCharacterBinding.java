/*
 * A concrete data binding for a character tooltip that maps the inflated tree into an eight-slot
 * array and passes typed views to CharacterTipBinding. mDirtyFlags is its only state. The
 * constructor and invalidateAll mark it dirty and request a rebind. executeBindings clears it
 * without setting any view, so binding only resets the flag. All access to the flag is
 * synchronized.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.R;
import com.teltatro.views.widgets.CharacterView;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public class ToolTipCharacterBinding extends CharacterTipBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Keys are view ids and values are slot indexes in the array that mapBindings returns.
        // Slot 0 is the root, so the eight slots run from 0 through 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 1);
        sViewsWithIds.put(R.id.pinyin, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.tip_character, 4);
        sViewsWithIds.put(R.id.spliter, 5);
        sViewsWithIds.put(R.id.cv_stroke, 6);
        sViewsWithIds.put(R.id.character_summary_divider, 7);
    }

    private long mDirtyFlags = -1L;

    public ToolTipCharacterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ToolTipCharacterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks a slot using the indexes above; for example, bindings[4] is
        // tip_character. The argument order must match the superclass constructor, and a local
        // field count of 0 means nothing is observed.
        super(bindingComponent, root, 0
                , (ToolTipRelativeLayout) bindings[0]
                , (CharacterView) bindings[4]
                , (RelativeLayout) bindings[7]
                , (ConstraintLayout) bindings[2]
                , (TextView) bindings[5]
                , (RecyclerView) bindings[6]
                , (NestedScrollView) bindings[1]
                , (TextView) bindings[3]
        );
        this.baseContainer.setTag(null);
        // setRootTag attaches this binding to the root so that the binding can be found from the
        // view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending, and the initial -1L already makes
                // hasPendingBindings true before this runs.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it immediately.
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

    /**
     * Accepts every id and returns true without storing the value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever triggers a rebind.
        return false;
    }
}
