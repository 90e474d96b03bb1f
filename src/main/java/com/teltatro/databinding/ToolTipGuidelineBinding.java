/*
 * Binds a question layout with no variables, mapping the root and seven id-tagged views into
 * TitleGuidelineBinding in slot order. The views include a ToolTipRelativeLayout, a RecyclerView,
 * a NestedScrollView and a Guideline. The only state is mDirtyFlags, which invalidateAll sets and
 * executeBindings clears.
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
 * Binding for layout/fragment_q6 (internal id 218). It maps the root and 7 child views into the fields of TitleGuidelineBinding.
 */
public class ToolTipGuidelineBinding extends TitleGuidelineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven ids fill slots 1 to 7; for example, titleGuideline takes slot 7 and is cast to a
        // Guideline.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.baseContainer, 1);
        sViewsWithIds.put(R.id.globalTipView, 2);
        sViewsWithIds.put(R.id.main, 3);
        sViewsWithIds.put(R.id.rv, 4);
        sViewsWithIds.put(R.id.scrollView, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.titleGuideline, 7);
    }
    @NonNull
    private final View mboundView0;
    /**
     * -1 at start, 1 after invalidateAll and 0 after executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ToolTipGuidelineBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus seven children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ToolTipGuidelineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow slot order, so each slot must match the superclass parameter of the
        // same position; globalTipView in slot 2 must be a RelativeLayout.
        super(bindingComponent, root, 0
            , (com.teltatro.views.widgets.ToolTipRelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]);
        this.mboundView0 = (View) bindings[0];
        // Clears the layout-matching tag on the root.
        this.mboundView0.setTag(null);
        // Stores this binding on the root for later lookup.
        setRootTag(root);
        // Queues the first rebind, leaving hasPendingBindings true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Asks the library to run executeBindings later.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Lock shared with invalidateAll and executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable without storing it.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so false always.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flag; there are no bound expressions.
            mDirtyFlags = 0;
        }
    }
}
