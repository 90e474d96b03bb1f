/*
 * Concrete binding for a nine-view layout that declares no variables and builds on
 * WordDetailBinding3's view fields. The public constructor lets mapBindings collect the tagged
 * root into slot 0 and eight id'd descendants into slots 1 to 8, following sViewsWithIds. The
 * private constructor casts each slot and passes it up in the superclass's parameter order. Rebind
 * bookkeeping lives only in mDirtyFlags: invalidateAll sets it, hasPendingBindings tests it, and
 * executeBindings clears it without updating any view.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.teltatro.R;

public class QuestionBinding2 extends WordDetailBinding3 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These numbers are array slots, not argument order. For example, answer_list is slot 5
        // but goes to the superclass as the second view, cast to TextView, while showedPinyin's
        // slot 7 is cast to ImageView.
        sViewsWithIds.put(R.id.scroll_view, 1);
        sViewsWithIds.put(R.id.main_layout, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.quiz_available_item_layout, 4);
        sViewsWithIds.put(R.id.answer_list, 5);
        sViewsWithIds.put(R.id.showedChar, 6);
        sViewsWithIds.put(R.id.showedPinyin, 7);
        sViewsWithIds.put(R.id.recommend_word_layout, 8);
    }

    public QuestionBinding2(@Nullable DataBindingComponent bindingComponent,
                            @NonNull View root) {
        // The count 9 sizes the array to cover slot 0 plus the highest slot in sViewsWithIds, so a
        // new id needs a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private QuestionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.teltatro.views.widgets.ToolTipRelativeLayout) bindings[0]
                , (android.widget.TextView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (androidx.core.widget.NestedScrollView) bindings[1]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[6]
        );
        // baseContainer is the root from slot 0. Its tag is cleared after mapping and before
        // setRootTag records this binding on the root.
        this.baseContainer.setTag(null);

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
        // Accepts any variable id and stores nothing, so every call returns true.
        return true;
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
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
