/*
 * Concrete binding for a tooltip layout with no binding variables. The constructor runs
 * mapBindings once and hands the found views to QuestionBinding3. It then clears the container's
 * tag, registers this binding on the root and calls invalidateAll. invalidateAll schedules an
 * executeBindings pass that only resets the dirty flag, so hasPendingBindings is true until that
 * pass runs.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CharacterToolTipBinding extends QuestionBinding3 {

    @Nullable

    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable

    private static final SparseIntArray viewsWithIds;

    static {

        includedLayouts = null;

        // Maps each view ID to its slot in the bindings array; these entries fill slots 1 to 7,
        // and slot 0 is left for the root view.
        viewsWithIds = new SparseIntArray();

        viewsWithIds.put(2131364896, 1);

        viewsWithIds.put(2131363997, 2);

        viewsWithIds.put(2131365467, 3);

        viewsWithIds.put(2131364577, 4);

        viewsWithIds.put(2131362397, 5);

        viewsWithIds.put(2131364820, 6);

        viewsWithIds.put(2131363168, 7);

    }

    /**
     * Non-zero means a bindings pass is still due. It starts at -1, invalidateAll sets it to 1,
     * and only executeBindings returns it to 0.
     */
    private long mDirtyFlags = -1L;

    public CharacterToolTipBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View

            root) {

        // The count 8 is the size of the bindings array: slot 0 plus the seven slots listed in
        // viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds));

    }

    private CharacterToolTipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Each argument picks its slot by index, so the order follows the superclass constructor
        // rather than slot order; slot 0 is the first argument here.
        super(bindingComponent, root, 0, (com.teltatro.views.widgets.ToolTipRelativeLayout) bindings[0], (com.teltatro.views.widgets.CharacterView) bindings[5], (android.widget.RelativeLayout) bindings[7], (androidx.constraintlayout.widget.ConstraintLayout) bindings[2], (android.widget.TextView) bindings[4], (androidx.recyclerview.widget.RecyclerView) bindings[6], (androidx.core.widget.NestedScrollView) bindings[1], (androidx.constraintlayout.widget.Guideline) bindings[3]);

        this.baseContainer.setTag(null);

        // Stores this binding on the root under the library's own tag key, so the binding can be
        // looked up from the view later.
        setRootTag(root);

        invalidateAll();

    }

    @Override

    public void invalidateAll() {

        synchronized (this) {

            mDirtyFlags = 0x1L;

        }

        requestRebind();

    }

    @Override

    public boolean hasPendingBindings() {

        synchronized (this) {

            if (mDirtyFlags != 0) {

                return true;

            }

        }

        return false;

    }

    @Override

    public boolean setVariable(int variableId, @Nullable Object variable) {

        boolean variableSet = true;

        return variableSet;

    }

    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;

    }

    @Override

    protected void executeBindings() {

        synchronized (this) {

            mDirtyFlags = 0;

        }

    }

}
