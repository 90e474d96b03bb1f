/*
 * Concrete binding for an HSK reading layout with no variables to bind: it maps the root
 * LinearLayout, a title view and a horizontal card view into the fields of HskReadingBinding4. The
 * constructor gathers views with mapBindings, clears the root's tag and stores itself on the root.
 * A single dirty flag shared under the binding's own lock makes hasPendingBindings true until
 * executeBindings clears it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class HskReadingBinding5 extends HskReadingBinding4 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array; slot 0 is the root, so titleView lands at
        // 1 and card_view at 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleView, 1);
        sViewsWithIds.put(R.id.card_view, 2);
    }

    public HskReadingBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 3 slots: the root plus the two ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HskReadingBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: slot 2 (card_view) goes
        // first as the card, then slot 0 as the main layout, then slot 1 as the title.
        super(bindingComponent, root, 0
            , (com.teltatro.hskreading.views.HSKReadingHorCard) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (com.teltatro.hskreading.views.HSKTitleView) bindings[1]
            );
        // Clears the root's plain tag after mapBindings has read the views; setRootTag then stores
        // this binding on the root so it can be found from the view.
        this.mainLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mBindingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mBindingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true without storing anything, since this layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the dirty flag because there is nothing to write into the views.
        synchronized(this) {
            mBindingFlags = 0;
        }
    }
    // dirty flag
    private  long mBindingFlags = -1L;
}
